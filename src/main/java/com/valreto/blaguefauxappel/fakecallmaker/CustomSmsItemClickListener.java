package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.widget.AdapterView;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class CustomSmsItemClickListener implements AdapterView.OnItemClickListener {
    final CustomSms activity;

    CustomSmsItemClickListener(CustomSms customSms) {
        this.activity=customSms;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id)
    {
        // The position and the item's name are kept in CustomSms statics for the edit dialog.
        // selectedName gets the sender name, which becomes the name of the edited message.
        CustomSms.selectedPosition = position;
        ChatMessage item = (ChatMessage) AppGridFragment.items.get(position);
        this.activity.currentText = item.getMessage();
        CustomSms.selectedName = item.getName();
        // Image items get the short menu, and text items get the full modify menu.
        if (item.isImage()) {
            this.activity.showShortModifyMenu();
        } else {
            this.activity.showModifyMenu();
        }
    }
}
