/*
 * Turns fault events, message events and cleaning-status updates from a laser robot vacuum into
 * on-screen feedback for the screen driven by MachineLaserPresenter. Fault codes and message
 * values each map to a localized string shown in one reused FaultDialog, except one fault code
 * that opens a DustDialog fragment instead. onDepthAndWallClean combines the current command, work
 * node, drag flag and mop state into a numeric id plus description, which it forwards to the
 * presenter's view. It also toggles the status text and trash layout, which
 * setDepthAndWallCleanView must have supplied beforehand. showSaveNewMapDialog asks the map
 * presenter for the stored map history and then starts a save of the current map.
 */
package com.melrovel.lvke.presenter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.FaultEvent;
import com.melrovel.lvke.bean.MessageBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.MapUtils;
import com.melrovel.lvke.widget.DustDialog;
import com.melrovel.lvke.widget.FaultDialog;
import com.tuya.smart.android.sweeper.bean.SweeperHistory;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

public class MachineLaserStateImpl implements IMachineLaserState {

    /**
     * Created lazily by showFaultDialog on the first fault or message and reused afterwards, so
     * this instance has at most one fault dialog on screen at a time.
     */
    private FaultDialog faultDialog;
    /**
     * Taken from the presenter once, in the constructor. The dust dialog branch casts it to get a
     * fragment manager, so it must be a BaseActivity.
     */
    private Context mContext;
    private MachineLaserPresenter presenter;
    /**
     * Both views stay null until setDepthAndWallCleanView is called. onDepthAndWallClean
     * dereferences them without a null check, so that setter must run before any status update
     * arrives.
     */
    private LinearLayout mLayTrash;
    private TextView mTvState;

    /**
     * The presenter must already have a context here, because mContext is read only at
     * construction and never refreshed.
     */
    public MachineLaserStateImpl(MachineLaserPresenter presenter) {
        this.presenter = presenter;
        mContext = presenter.getContext();
    }

    /**
     * 故障通知
     */
    @Override
    public void onFaultState(FaultEvent event) {
        // MapUtils.getFault turns the raw fault value into an int. Each code from 1 to 30 selects
        // a string, and any other result falls through the switch with nothing shown.
        switch (MapUtils.getFault(event.getFault())) {
            case 1:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Low_battery_start_rechargin));
                break;
            case 2:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Low_battery_shut_down));
                break;
            case 3:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Abnormal_driving_wheel));
                break;
            case 4:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Do_not_meet_the_upgrade_conditions_please_charge));
                break;
            case 5:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Abnormal_collision_sensor));
                break;
            case 6:
                showFaultDialog(mContext.getResources().getString(R.string.laser_The_designated_area_cannot_be_reached));
                break;
            case 7:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Machine_tilt));
                break;
            case 8:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Radar_cover_is_stuck));
                break;
            case 9:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Abnormal_radar_speed));
                break;
            case 10:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Radar_data_is_abnormal));
                break;
            case 11:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Wall_inspection_sensor_is_dirty));
                break;
            case 12:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Dirty_sensor_along_the_wall));
                break;
            case 13:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Abnormal_middle_brush));
                break;
            case 14:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Abnormal_side_brush));
                break;
            case 15:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Fan_abnormal));
                break;
            case 16:
                showFaultDialog(mContext.getResources().getString(R.string.laser_The_dust_box_is_taken_out));
                break;
            case 17:
                // Code 17 is the only fault handled without FaultDialog: each such event shows a
                // fresh DustDialog fragment with a fade transition under the tag "df".
                DustDialog dustDialog = new DustDialog();
                // The cast throws ClassCastException if the context is not a BaseActivity.
                FragmentTransaction ft = ((BaseActivity) this.mContext).getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dustDialog.show(ft, "df");
                break;
            case 18:
                showFaultDialog(mContext.getResources().getString(R.string.laser_The_dust_box_does_not_work_when_it_is_take));
                break;
            case 19:
                showFaultDialog(mContext.getResources().getString(R.string.laser_The_dust_box_is_taken_out_when_the_dust_is_full));
                break;
            case 20:
                showFaultDialog(mContext.getResources().getString(R.string.laser_The_machine_is_trappe));
                break;
            case 21:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Being_picked_up_at_work));
                break;
            case 22:
                showFaultDialog(mContext.getResources().getString(R.string.laser_The_water_tank_is_gone));
                break;
            case 23:
                showFaultDialog(mContext.getResources().getString(R.string.laser_If_the_amount_of_water_is_insufficient_please_add_water));
                break;
            case 24:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Please_move_out_of_the_restricted_area_and_start_again));
                break;
            case 25:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Ask_the_owner_to_wipe_the_cliff_sensor_and_start_it_away_from_the_cliff));
                break;
            case 26:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Recharge_failed));
                break;
            case 27:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Charging_failed));
                break;
            case 28:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Abnormal_main_wheel));
                break;
            case 29:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Radar_anomaly));
                break;
            case 30:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Pump_abnormality));
                break;
        }
    }

    /**
     * 消息通知
     */
    @Override
    public void onMessagState(MessageBean messageBean) {
        // Constant.messageValue is a static field, so the last handled value is shared with
        // everything else that reads or writes it, not kept per instance.
        int fvalue = messageBean.getMessage();
        //同一消息值只处理一次
        if (Constant.messageValue == fvalue) {
            return;
        } else {
            Constant.messageValue = fvalue;
        }

        // Only the values 1, 2, 4, 9, 11, 12, 14, 15 and 17 produce a dialog. Any other value is
        // still stored as the last value above, so a later repeat of it is also ignored.
        switch (fvalue) {
            case 1:
                // Value 1 is the only message also forwarded to the presenter's view, which
                // happens before the dialog is shown.
                presenter.getPresenterView().onMessagState(fvalue);
                showFaultDialog(mContext.getResources().getString(R.string.laser_message_1));
                break;
            case 2:
                showFaultDialog(mContext.getResources().getString(R.string.laser_message_2));
                break;
            case 4:
                showFaultDialog(mContext.getResources().getString(R.string.laser_message_4));
                break;
            case 9:
                showFaultDialog(mContext.getResources().getString(R.string.laser_message_9));
                break;
            case 17:
                showFaultDialog(mContext.getResources().getString(R.string.laser_message_17));
                break;
            case 11:
                showFaultDialog(mContext.getResources().getString(R.string.laser_message_11));
                break;
            case 12:
                showFaultDialog(mContext.getResources().getString(R.string.laser_message_12));
                break;
            case 14:
                showFaultDialog(mContext.getResources().getString(R.string.laser_message_14));
                break;
            case 15:
                showFaultDialog(mContext.getResources().getString(R.string.laser_message_15));
                break;
        }
    }

    @Override
    public void showSaveNewMapDialog() {
        // Nothing happens without a presenter and a map presenter to request the history from.
        if (presenter == null || presenter.getMyMapPresenter() == null) {
            return;
        }
        // Also skipped when DeviceManager has no device object yet.
        if (DeviceManager.getInstance().getDB() == null) return;

        // The save happens inside the asynchronous callback, so it runs only after the history
        // request succeeds. onError has no body, so on failure the save type is left unchanged and
        // no map is saved.
        presenter.getMyMapPresenter().getSweeperMultiMapHistoryData(new ITuyaResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistory) {
                // A null history counts as below the limit. Exactly 5 stored maps selects save
                // type 1, and any other count, including more than 5, selects 5.
                if (sweeperHistory != null && sweeperHistory.getTotalCount() == 5) {
                    //地图数量已达5个
                    presenter.getMyMapPresenter().setSaveType(1);
                } else {
                    presenter.getMyMapPresenter().setSaveType(5);
                }
                // Without a current map bean there is no map id to save, so only the save type is
                // updated. Otherwise setHomeSaveHint(true) is applied to the map presenter before
                // saveNewMap is called with that id.
                if (presenter.getMapBean() != null) {
                    presenter.getMyMapPresenter().setHomeSaveHint(true).saveNewMap(presenter.getMapBean().data.mapId);
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
    }

    /**
     * Because one dialog is reused, a new fault or message arriving while it is open replaces the
     * text in place instead of stacking a second dialog.
     */
    private void showFaultDialog(String value) {
        if (faultDialog == null) {
            faultDialog = new FaultDialog(mContext, value);
        } else {
            faultDialog.setValue(value);
        }
        // show is called only while the dialog is hidden, so repeated events never call show on a
        // dialog that is already visible.
        if (!faultDialog.isShowing()) faultDialog.show();
    }

    @Override
    public void setDepthAndWallCleanView(TextView mTvState, LinearLayout mLayTrash) {
        // Stored so that onDepthAndWallClean can update them; the caller passes the views in
        // rather than this class looking them up.
        this.mTvState = mTvState;
        this.mLayTrash = mLayTrash;
    }

    /**
     * Branches are chosen by command first and then by workNodeValue; within each branch, isdrag
     * and mopStateValue pick among sweep, mop and plain descriptions. Several branches return
     * early, which skips the dustValue check at the end.
     */
    @Override
    public void onDepthAndWallClean(String command, String workNodeValue, boolean isdrag,
                                    String mopStateValue, String dustValue) {
        // For depth cleaning, fault and pause change only the status text, while dustCenter and
        // idle send id 5 with a fixed description. All comparisons are case-sensitive string
        // equality, and null arguments never match.
        if ("depthtotal".equals(command)) {   //深度清扫
            if ("fault".equals(workNodeValue)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_fault));
                return;
            } else if ("pause".equals(workNodeValue)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
                return;
            } else if ("dustCenter".equals(workNodeValue)) {//集尘中
                setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else if ("idle".equals(workNodeValue)) {
                setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.idle));
                return;
            } else {
                // Example: isdrag true with mopStateValue "mop" sends id 5 with the depth mop
                // description and hides the trash layout. With isdrag false, the plain depth
                // description is sent and the trash layout is left as it was.
                if (!isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_depth_clean));
                } else if (isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_depth_sweep_clean));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isdrag && "mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_depth_mop_clean));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_depth_clean));
                }

            }
        } else if ("onlyalongwall".equals(command) || "alongwallclean".equals(command)) {   //墙角清扫
            // Two commands share this wall branch. Its states mirror the depth branch, with wall
            // descriptions in place of depth ones.
            if ("fault".equals(workNodeValue)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_fault));
                return;
            } else if ("pause".equals(workNodeValue)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
                return;
            } else if ("dustCenter".equals(workNodeValue)) {//集尘中
                setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else if ("idle".equals(workNodeValue)) {
                setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.idle));
                return;
            } else {
                if (!isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_wall_clean));
                } else if (isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_wall_sweep_clean));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isdrag && "mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_wall_mop_clean));
                    mLayTrash.setVisibility(View.GONE);
                }

            }
        } else if ("smart".equals(command) && ("dustCenter".equals(workNodeValue) || "totaling".equals(workNodeValue)
                || "pause".equals(workNodeValue))) {    //全屋清扫
            // Unlike the two branches above, smart, selectroom, zone, curpointing and pose are
            // entered only for matching work nodes. Any other node for those commands falls to the
            // final else.
            if ("dustCenter".equals(workNodeValue)) {//集尘中
                setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else {
                if (!isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_cleaning));
                } else if (isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_sweep_in_drag));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isdrag && "mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_mop));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_cleaning));
                }
            }
            // This runs after the description was sent, so a paused whole-house clean both updates
            // the button text and shows the pause label. For this command the trash layout is only
            // ever hidden, never shown.
            if ("pause".equals(workNodeValue)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
            }
        } else if ("selectroom".equals(command) && ("dustCenter".equals(workNodeValue) || "selectroom".equals(workNodeValue)
                || "pause".equals(workNodeValue))) {   //房间清扫
            // Room cleaning uses id 7. Unlike the whole-house branch, it shows the trash layout
            // again whenever isdrag is false.
            if ("dustCenter".equals(workNodeValue)) {//集尘中
                setButtonVisibleOrGone(7, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else {
                if (!isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(7, mContext.getResources().getString(R.string.laser_room_clean));
                    mLayTrash.setVisibility(View.VISIBLE);
                } else if (isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(7, mContext.getResources().getString(R.string.laser_room_sweep_clean));
                    mLayTrash.setVisibility(View.GONE);

                } else if (isdrag && "mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(7, mContext.getResources().getString(R.string.laser_room_mop_clean));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(7, mContext.getResources().getString(R.string.laser_room_clean));
                    mLayTrash.setVisibility(View.VISIBLE);
                }
                // This pause check sits inside the else, but dustCenter has already returned, so a
                // pause node always reaches it.
                if ("pause".equals(workNodeValue)) {
                    mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
                }
            }
        } else if ("zone".equals(command) && ("dustCenter".equals(workNodeValue) || "areaing".equals(workNodeValue)
                || "pause".equals(workNodeValue))) {    //区域清扫
            // Zone cleaning follows the room pattern, using id 2 and area descriptions.
            if ("dustCenter".equals(workNodeValue)) {//集尘中
                setButtonVisibleOrGone(2, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else {
                if (!isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(2, mContext.getResources().getString(R.string.laser_area_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                } else if (isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(2, mContext.getResources().getString(R.string.laser_area_sweep_in_drag));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isdrag && "mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(2, mContext.getResources().getString(R.string.laser_area_mop));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(2, mContext.getResources().getString(R.string.laser_area_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                }
            }
            if ("pause".equals(workNodeValue)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
            }
        } else if ("curpointing".equals(command) && ("dustCenter".equals(workNodeValue) || "curpointing".equals(workNodeValue)
                || "pause".equals(workNodeValue))) {   //当前定点
            // Current-point and drag-point cleaning both send id 1. They differ only in the work
            // node that admits them and in their descriptions.
            if ("dustCenter".equals(workNodeValue)) {//集尘中
                setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else {
                if (!isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_spot_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                } else if (isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_spot_sweep_in_drag));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isdrag && "mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_spot_mop));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_spot_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                }
            }
            if ("pause".equals(workNodeValue)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
            }
        } else if ("pose".equals(command) && ("dustCenter".equals(workNodeValue) || "pointing".equals(workNodeValue)
                || "pause".equals(workNodeValue))) {   //拖拽定点
            if ("dustCenter".equals(workNodeValue)) {//集尘中
                setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else {
                if (!isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_pose_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                } else if (isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_pose_sweep_in_drag));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isdrag && "mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_pose_mop));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_pose_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                }
            }
            if ("pause".equals(workNodeValue)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
            }
        } else {
            // Reached for an unmatched command, or for a matched command with a work node its
            // branch does not accept. A totaling node is then shown as whole-house cleaning with
            // id 5, whatever the command.
            if ("totaling".equals(workNodeValue)) {
                if (!isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                } else if (isdrag && !"mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_sweep_in_drag));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isdrag && "mop".equals(mopStateValue)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_mop));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                }
            }
            // Only the literal string "null", not a null reference, hides the trash layout here,
            // and not while the node is fault.
            if (!"fault".equals(workNodeValue)) {
                if ("null".equals(command)) {
                    mLayTrash.setVisibility(View.GONE);
                }
            }
        }
        // Applied last, so a dustcenter value hides the trash layout whatever the branch decided,
        // except after an early return. The match is on this exact lowercase spelling, which
        // differs from the work node value "dustCenter" tested above.
        if ("dustcenter".equals(dustValue)) {
            mLayTrash.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the id and description to the presenter's view. The call is skipped when the
     * presenter or its view is null, so updates that arrive before the view is attached are
     * dropped.
     */
    private void setButtonVisibleOrGone(int clickId, String desc) {
        if (presenter != null && presenter.getPresenterView() != null) {
            presenter.getPresenterView().onButtonVisibleOrGone(clickId, desc);
        }
    }
}
