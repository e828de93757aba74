/*
 * Shows a grid of thirteen messenger tiles and holds static chat settings that other screens read.
 * onCreateView builds the views, loads a banner ad and an interstitial ad, and wires
 * AppGridAdListener and AppGridItemClickListener; onResume installs a fresh AppGridAdapter each
 * time the fragment returns. The click listener writes smsType, hanoutType and isHanout here
 * before the chosen screen reads them. showAdIfReady displays the interstitial once its load
 * finishes.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of thirteen messenger styles. The static fields are shared state read elsewhere, such as
 * photoPath, which MessageAdapter uses for the chat avatar.
 */
public class AppGridFragment extends Fragment
{
    /**
     * These static fields outlive any one fragment instance, so values set on one visit persist
     * until something overwrites them.
     */
    static String contactName;
    static String contactNumber;
    static String ownPhotoPath;

    static String photoPath;
    static int smsType;
    static int hanoutType;
    static int photoSource;
    static int delayPosition;
            static int ownPhotoSource;
    static boolean chatSaved;
    static boolean isHanout;
    FakeCallDbHelper database;
    AppGridAdapter gridAdapter;
    GridView gridView;
    Cursor cursor;
    static List items;

    static Bitmap photoBitmap;
    static Bitmap ownPhotoBitmap;
    AdView adView;

    private InterstitialAd interstitialAd;


    /**
     * icons, colors and labels are parallel arrays: index n describes the tile at grid position n,
     * and the click listener's switch relies on the same order.
     */
    int[] icons = {
            R.drawable.what,
            R.drawable.hikel,
            R.drawable.fmessenger,
            R.drawable.hangout,
            R.drawable.viber,
            R.drawable.skypel,
            R.drawable.telegram,
            R.drawable.yahoo,
            R.drawable.we,
            R.drawable.sms,
            R.drawable.bbm,
            R.drawable.line,
            R.drawable.msgnot,

    };
    String[] colors = {
            "#4FC95D", "#33AFFE", "#00B7FF", "#009F57",
            "#7D529E", "#00ADEF", "#29AF4B", "#832195",
            "#10D01C", "#00ADEF", "#0375BC", "#59D037",
            "#E53935"
    };
    String[] labels = {
            "Whatsapp",
            "Hike",
            "Messanger",
            "Hangout",
            "Viber",
            "Skype",
            "Telegram",
            "Yahoo Messanger",
            "WeChat",
            "Samsung SMS",
            "BBM",
            "Line",
            "Android SMS"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the gridview layout
        View view = inflater.inflate(R.layout.gridview, container, false);

        database = new FakeCallDbHelper(getActivity());
        gridView = (GridView) view.findViewById(R.id.gridview);
        // The shared items list is replaced with an empty one each time this view is created.
        items = new ArrayList();


        try {
            adView = (AdView) view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            View adLayout = view.findViewById(R.id.top);
            // The banner container is hidden while FirstActivity.adsReady is false, even though
            // the banner load above has already started.
            if (FirstActivity.adsReady == false) {
                adLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        try {

            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

        } catch (Exception e) {

        }

        // Attaching AppGridAdListener shows the interstitial as soon as its load completes,
        // without any user action.
        interstitialAd.setAdListener(new AppGridAdListener(this));

        gridView.setOnItemClickListener(new AppGridItemClickListener(this));
        return view;
    }

    void refreshGrid() {
        // A new adapter on every resume makes the grid rebuild all its tiles.
        gridAdapter = new AppGridAdapter(this, getActivity());
        gridView.setAdapter(gridAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshGrid();
    }

    /**
     * Shows the interstitial only once it has loaded; AppGridAdListener triggers this.
     */
    public void showAdIfReady() {

        if (interstitialAd.isLoaded()) {

            interstitialAd.show();

        }

    }

}
