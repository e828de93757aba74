/*
 * Routes a tap on a messenger tile to the next screen and records which style was picked. Every
 * branch asks FakeCallDbHelper for all saved fake calls. With none saved it opens CustomSms for
 * tiles that set smsType, or HanoutSms for tiles that set hanoutType; with any saved it opens
 * HistoryAct. isHanout tells later screens which of the two numbers applies. The static fields are
 * written after startActivity returns, which still comes before the new screen is created, because
 * the launch is handled later on the same main thread.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AppGridItemClickListener implements AdapterView.OnItemClickListener {
    final AppGridFragment fragment;

    AppGridItemClickListener(AppGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // Positions follow the order of the fragment's icons and labels arrays, so reordering
        // those arrays changes which style each tile selects.
        switch (position) {

            // Position 0 belongs to the CustomSms group and sets smsType 6.
            case 0:
                try {
                    // The cursor is kept in the fragment's field and is closed below, once its row
                    // count has chosen the target screen.
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    // A count of zero sends the user to CustomSms; any saved row sends them to
                    // HistoryAct.
                    if (fragment.cursor.getCount() == 0) {
                        fragment.startActivity(new Intent(fragment.getActivity(), CustomSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    // If the query or startActivity throws, control jumps to the empty catch, and
                    // the two type fields below keep their previous values.
                    fragment.cursor.close();
                    // Only smsType changes in this branch. hanoutType keeps whatever an earlier
                    // tap left, which is why isHanout is set alongside it.
                    AppGridFragment.smsType = 6;
                    AppGridFragment.isHanout = false;
                } catch (Exception e) {
                }
                break;

            // Each case repeats the same query, route, close and assign steps, differing only in
            // the editor class and the type value, so a change to routing has to be made in all
            // thirteen branches.
            case 1:
                try {
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    if (fragment.cursor.getCount() == 0) {
                        fragment.startActivity(new Intent(fragment.getActivity(), CustomSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    fragment.cursor.close();
                    AppGridFragment.smsType = 1;
                    AppGridFragment.isHanout = false;
                } catch (Exception e) {
                }
                break;

            case 2:
                try {
                    // Only the row count is read from the cursor; no branch uses any column value.
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    if (fragment.cursor.getCount() == 0) {
                        fragment.startActivity(new Intent(fragment.getActivity(), CustomSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    fragment.cursor.close();
                    AppGridFragment.smsType = 2;
                    AppGridFragment.isHanout = false;
                } catch (Exception e) {
                }
                break;

            // Positions 3, 4, 5, 7, 8, 9 and 10 form the HanoutSms group. They set hanoutType to
            // 1, 3, 2, 6, 5, 7 and 4 respectively, and set isHanout to true.
            case 3:
                try {
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    if (fragment.cursor.getCount() == 0) {
                        // With no saved calls this group opens HanoutSms instead of CustomSms; the
                        // HistoryAct branch is the same as for every other tile.
                        fragment.startActivity(new Intent(fragment.getActivity(), HanoutSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    fragment.cursor.close();

                    // Setting isHanout to true tells readers to use hanoutType; smsType is left at
                    // its previous value.
                    AppGridFragment.hanoutType = 1;
                    AppGridFragment.isHanout = true;
                } catch (Exception e) {
                }
                break;
            case 4:
                try {
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    if (fragment.cursor.getCount() == 0) {
                        fragment.startActivity(new Intent(fragment.getActivity(), HanoutSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    fragment.cursor.close();

                    // Position 4 uses hanoutType 3 and position 5 uses 2, so the numbers do not
                    // follow grid order.
                    AppGridFragment.hanoutType = 3;
                    AppGridFragment.isHanout = true;
                } catch (Exception e) {
                }
                break;
            case 5:
                try {
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    if (fragment.cursor.getCount() == 0) {
                        fragment.startActivity(new Intent(fragment.getActivity(), HanoutSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    fragment.cursor.close();

                    AppGridFragment.hanoutType = 2;
                    AppGridFragment.isHanout = true;
                } catch (Exception e) {
                }
                break;

            // Positions 1, 2, 6, 11 and 12 go to CustomSms, with smsType 1, 2, 4, 3 and 5.
            case 6:
                try {
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    if (fragment.cursor.getCount() == 0) {
                        fragment.startActivity(new Intent(fragment.getActivity(), CustomSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    fragment.cursor.close();
                    AppGridFragment.smsType = 4;
                    AppGridFragment.isHanout = false;
                } catch (Exception e) {
                }
                break;
            case 7:
                try {
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    if (fragment.cursor.getCount() == 0) {
                        fragment.startActivity(new Intent(fragment.getActivity(), HanoutSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    fragment.cursor.close();

                    AppGridFragment.hanoutType = 6;
                    AppGridFragment.isHanout = true;
                } catch (Exception e) {
                }
                break;
            case 8:
                try {
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    if (fragment.cursor.getCount() == 0) {
                        fragment.startActivity(new Intent(fragment.getActivity(), HanoutSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    fragment.cursor.close();

                    AppGridFragment.hanoutType = 5;
                    AppGridFragment.isHanout = true;
                } catch (Exception e) {
                }
                break;
            case 9:
                try {
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    if (fragment.cursor.getCount() == 0) {
                        fragment.startActivity(new Intent(fragment.getActivity(), HanoutSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    fragment.cursor.close();
                    AppGridFragment.hanoutType = 7;
                    AppGridFragment.isHanout = true;
                } catch (Exception e) {
                }
                break;

            case 10:
                try {
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    if (fragment.cursor.getCount() == 0) {
                        fragment.startActivity(new Intent(fragment.getActivity(), HanoutSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    fragment.cursor.close();

                    // With this value, the seven HanoutSms tiles use each hanoutType from 1 to 7
                    // exactly once.
                    AppGridFragment.hanoutType = 4;
                    AppGridFragment.isHanout = true;
                } catch (Exception e) {
                }
                break;

            case 11:
                try {
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    if (fragment.cursor.getCount() == 0) {
                        fragment.startActivity(new Intent(fragment.getActivity(), CustomSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    fragment.cursor.close();
                    AppGridFragment.smsType = 3;
                    AppGridFragment.isHanout = false;
                } catch (Exception e) {
                }
                break;

            case 12:
                try {
                    fragment.cursor = fragment.database.queryAllFakeCalls();
                    if (fragment.cursor.getCount() == 0) {
                        fragment.startActivity(new Intent(fragment.getActivity(), CustomSms.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), HistoryAct.class));
                    }
                    fragment.cursor.close();
                    // With smsType 5 here, the six CustomSms tiles at positions 0, 1, 2, 6, 11 and
                    // 12 use each smsType from 1 to 6 exactly once.
                    AppGridFragment.smsType = 5;
                    AppGridFragment.isHanout = false;
                } catch (Exception e) {
                }
                break;

            // Positions outside 0–12 do nothing. The grid shows icons.length tiles, which is 13.
            default:
                break;
        }

    }
}
