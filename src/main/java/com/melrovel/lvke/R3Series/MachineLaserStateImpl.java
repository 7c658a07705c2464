/*
 * Turns device status events from a robot cleaner into on-screen feedback for the screen its
 * presenter drives. Fault codes and message codes become text in one reused fault dialog, and one
 * fault code opens a separate dust dialog instead. Cleaning mode, play state, drag flag and system
 * mode are combined into a button label and mode number, which are sent to the presenter's view,
 * plus status text and the visibility of a trash layout. The text view and trash layout are handed
 * in through setDepthAndWallCleanView, which must run before onDepthAndWallClean. Saving a new map
 * first fetches the map history and picks a save type from its count.
 */
package com.melrovel.lvke.R3Series;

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
import com.melrovel.lvke.presenter.IMachineLaserState;
import com.melrovel.lvke.utils.MapUtils;
import com.melrovel.lvke.widget.DustDialog;
import com.melrovel.lvke.widget.FaultDialog;
import com.tuya.smart.android.sweeper.bean.SweeperHistory;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

public class MachineLaserStateImpl implements IMachineLaserState {

    /**
     * Read once from the presenter in the constructor and used for string resources, for building
     * the fault dialog, and as a BaseActivity for the dust dialog, so it must be that activity
     * type when fault code 17 arrives.
     */
    private Context mContext;
    private MachineLaserPresenter presenter;

    /**
     * Stays null until setDepthAndWallCleanView runs; onDepthAndWallClean dereferences this and
     * mLayTrash on most paths, so calling it earlier throws a NullPointerException.
     */
    private TextView mTvState;
    private LinearLayout mLayTrash;
    /**
     * Built lazily on the first fault or message and then reused, so a later event replaces the
     * text instead of stacking another dialog.
     */
    private FaultDialog faultDialog;

    /**
     * The context is captured here once, so a context the presenter returns later is not seen by
     * this object.
     */
    public MachineLaserStateImpl(MachineLaserPresenter presenter) {
        this.presenter = presenter;
        mContext = presenter.getContext();
    }

    /**
     * Picks a dialog text from the mapped fault code and shows it through showFaultDialog; codes
     * the switch does not list, such as 0 or 31, produce no UI at all.
     */
    @Override
    public void onFaultState(FaultEvent event) {

        // The raw fault from the event is first mapped to an integer by MapUtils.getFault, and
        // only that mapped value is matched below; case order in the switch does not matter.
        int fault = MapUtils.getFault(event.getFault());
        switch (fault) {
            case 10:
                showFaultDialog(mContext.getResources().getString(R.string.laser_Radar_data_is_abnormal));
                break;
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
                // Code 17 is the only fault that bypasses the shared fault dialog: a new
                // DustDialog is built on each such event and shown through a fragment transaction
                // with a fade, under the tag "df".
                DustDialog dialog = new DustDialog();
                // The cast needs mContext to be a BaseActivity; any other context type throws
                // ClassCastException here.
                FragmentTransaction transaction = ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dialog.show(transaction, "df");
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
     * Shows a dialog for a small set of message codes, but skips a code equal to the last one
     * recorded, so repeated reports of the same message do not reopen the dialog.
     */
    @Override
    public void onMessagState(MessageBean messageBean) {
        int message = messageBean.getMessage();
        // Constant.messageValue is static and shared with any other code that reads it, so the
        // last-seen value outlives this object. Example: codes 1, 1 show one dialog; codes 1, 3, 1
        // show two, because 3 is stored even though nothing is displayed for it.
        if (Constant.messageValue == message) {
            return;
        }
        // Stored before the switch, so codes with no case still replace the remembered value and
        // reset the duplicate check.
        Constant.messageValue = message;
        switch (message) {
            case 1:
                // Only message 1 also notifies the presenter's view, and it does so before the
                // dialog is shown.
                presenter.getPresenterView().onMessagState(message);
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
            case 17:
                showFaultDialog(mContext.getResources().getString(R.string.laser_message_17));
                break;
        }
    }

    /**
     * 根据地图历史数量设置保存类型，并保存当前新地图
     */
    @Override
    public void showSaveNewMapDialog() {
        // If the presenter, its map presenter or the device manager's DB is null, the method
        // returns without doing anything.
        if (presenter != null && presenter.getMyMapPresenter() != null && DeviceManager.getInstance().getDB() != null) {
            // The history request is asynchronous, so the save type and the save itself happen
            // later, inside this callback.
            presenter.getMyMapPresenter().getSweeperMultiMapHistoryData(new ITuyaResultCallback<SweeperHistory>() {
                @Override public void onSuccess(SweeperHistory sweeperHistory) {
                    // A total of exactly 5 selects save type 1, and every other result selects 5,
                    // including a null history. For example, 4 maps to 5, 5 maps to 1 and 6 maps
                    // to 5.
                    if (null != sweeperHistory && sweeperHistory.getTotalCount() == 5) {
                        presenter.getMyMapPresenter().setSaveType(1);
                    } else {
                        presenter.getMyMapPresenter().setSaveType(5);
                    }

                    // The save needs the map id from the presenter's map bean; if the bean is
                    // null, the save type has still been set but no map is saved.
                    if (presenter.getMapBean() != null)
                        presenter.getMyMapPresenter().setHomeSaveHint(true).saveNewMap(presenter.getMapBean().data.mapId);

                }

                // Errors are ignored: no save type is set and nothing is saved.
                @Override public void onError(String errorCode, String errorMessage) {
                }
            });
        }
    }

    /**
     * 故障的信息提示窗
     */
    private void showFaultDialog(String msg) {
        // The first message creates the dialog; later ones only swap its text through setValue.
        if (faultDialog == null) {
            faultDialog = new FaultDialog(mContext, msg);
        } else {
            faultDialog.setValue(msg);
        }
        // The dialog is shown only when it is not already visible, so a new message on an open
        // dialog just updates what it displays.
        if (!faultDialog.isShowing()) {
            faultDialog.show();
        }
    }

    /**
     * Stores the views that onDepthAndWallClean writes to; it must be called before that method.
     */
    @Override
    public void setDepthAndWallCleanView(TextView mTvState, LinearLayout mLayTrash) {
        this.mTvState = mTvState;
        this.mLayTrash = mLayTrash;
    }

    /**
     * 判断深度清扫 沿墙清扫的状态
     *
     * @param cleanMode      清扫模式
     * @param playState      清扫状态
     * @param isDragTeaching 是否拖地模式
     * @param systemMode     系统模式
     * @param dustFunction   集尘功能
     */
    @Override
    public void onDepthAndWallClean(String cleanMode, String playState, boolean isDragTeaching, String systemMode, String dustFunction) {
        // In depth mode, fault and pause only change the status text and return, and dustCenter
        // and idle send a label with mode 5 and return; all four skip the dust-function check at
        // the end.
        if ("depthtotal".equals(cleanMode)) {
            if ("fault".equals(playState)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_fault));
                return;
            } else if ("pause".equals(playState)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
                return;
            } else if ("dustCenter".equals(playState)) {
                setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else if ("idle".equals(playState)) {
                setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.idle));
                return;
            } else {
                // For active depth cleaning, the drag flag and mop mode pick the label: not drag
                // and not mop gives depth clean; drag and not mop gives the sweep label and hides
                // trash; drag and mop gives the mop label and hides trash; not drag with mop falls
                // to depth clean. Trash visibility is left as it was in the non-drag cases.
                if (!isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_depth_clean));
                } else if (isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_depth_sweep_clean));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isDragTeaching && "mop".equals(systemMode)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_depth_mop_clean));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_depth_clean));
                }
            }
        } else if ("onlyalongwall".equals(cleanMode) || "alongwallclean".equals(cleanMode)) {
            if ("fault".equals(playState)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_fault));
                return;
            } else if ("pause".equals(playState)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
                return;
            } else if ("dustCenter".equals(playState)) {
                setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else if ("idle".equals(playState)) {
                setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.idle));
                return;
            } else {
                if (!isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_wall_clean));
                } else if (isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_wall_sweep_clean));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isDragTeaching && "mop".equals(systemMode)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_wall_mop_clean));
                    mLayTrash.setVisibility(View.GONE);
                }
            }
        } else if ("smart".equals(cleanMode) && ("dustCenter".equals(playState) || "totaling".equals(playState) || "pause".equals(playState))) {
            if ("dustCenter".equals(playState)) {
                setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else {
                if (!isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_cleaning));
                } else if (isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_sweep_in_drag));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isDragTeaching && "mop".equals(systemMode)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_mop));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_cleaning));
                }
            }

            // Pause does not return early here: the cleaning label is sent first, then the status
            // text is overwritten with pause, and the dust-function check still runs.
            if ("pause".equals(playState)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
            }
        } else if ("selectroom".equals(cleanMode) && ("dustCenter".equals(playState) || "selectroom".equals(playState) || "pause".equals(playState))) {
            if ("dustCenter".equals(playState)) {
                setButtonVisibleOrGone(7, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else {
                if (!isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(7, mContext.getResources().getString(R.string.laser_room_clean));
                    mLayTrash.setVisibility(View.VISIBLE);
                } else if (isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(7, mContext.getResources().getString(R.string.laser_room_sweep_clean));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isDragTeaching && "mop".equals(systemMode)) {
                    setButtonVisibleOrGone(7, mContext.getResources().getString(R.string.laser_room_mop_clean));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(7, mContext.getResources().getString(R.string.laser_room_clean));
                    mLayTrash.setVisibility(View.VISIBLE);
                }
            }

            if ("pause".equals(playState)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
            }
        } else if ("zone".equals(cleanMode) && ("dustCenter".equals(playState) || "areaing".equals(playState) || "pause".equals(playState))) {
            if ("dustCenter".equals(playState)) {
                setButtonVisibleOrGone(2, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else {
                if (!isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(2, mContext.getResources().getString(R.string.laser_area_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                } else if (isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(2, mContext.getResources().getString(R.string.laser_area_sweep_in_drag));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isDragTeaching && "mop".equals(systemMode)) {
                    setButtonVisibleOrGone(2, mContext.getResources().getString(R.string.laser_area_mop));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(2, mContext.getResources().getString(R.string.laser_area_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                }
            }

            if ("pause".equals(playState)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
            }
        } else if ("curpointing".equals(cleanMode) && ("dustCenter".equals(playState) || "curpointing".equals(playState) || "pause".equals(playState))) {
            if ("dustCenter".equals(playState)) {
                setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else {
                if (!isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_spot_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                } else if (isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_spot_sweep_in_drag));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isDragTeaching && "mop".equals(systemMode)) {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_spot_mop));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_spot_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                }
            }

            if ("pause".equals(playState)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
            }
        } else if ("pose".equals(cleanMode) && ("dustCenter".equals(playState) || "pointing".equals(playState) || "pause".equals(playState))) {
            if ("dustCenter".equals(playState)) {
                setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else {
                if (!isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_pose_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                } else if (isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_pose_sweep_in_drag));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isDragTeaching && "mop".equals(systemMode)) {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_pose_mop));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(1, mContext.getResources().getString(R.string.laser_pose_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                }
            }

            if ("pause".equals(playState)) {
                mTvState.setText(mContext.getResources().getString(R.string.laser_pause));
            }
        } else {
            // Any mode not matched above, including smart, room, zone, spot or pose in a state
            // outside their lists, lands here, and the totaling state then shows the
            // total-cleaning labels with mode 5.
            if ("totaling".equals(playState)) {
                if (!isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                } else if (isDragTeaching && !"mop".equals(systemMode)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_sweep_in_drag));
                    mLayTrash.setVisibility(View.GONE);
                } else if (isDragTeaching && "mop".equals(systemMode)) {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_mop));
                    mLayTrash.setVisibility(View.GONE);
                } else {
                    setButtonVisibleOrGone(5, mContext.getResources().getString(R.string.laser_total_cleaning));
                    mLayTrash.setVisibility(View.VISIBLE);
                }
            }

            // This compares against the literal text "null", not a Java null; a Java null
            // cleanMode does not match, so the trash layout keeps its visibility.
            if (!"fault".equals(playState) && "null".equals(cleanMode)) {
                mLayTrash.setVisibility(View.GONE);
            }
        }

        // 集尘模式下 夹杂隐藏垃圾收集器
        if ("dustcenter".equals(dustFunction)) {
            // This runs last, so it overrides any VISIBLE set earlier on the paths that did not
            // return. The check is case-sensitive and only matches the lowercase "dustcenter",
            // which differs in case from the "dustCenter" play state.
            mLayTrash.setVisibility(View.GONE);
        }
    }


    /**
     * The mode number and label are passed to the presenter's view unchanged; if the presenter or
     * its view is null, the update is silently dropped.
     */
    private void setButtonVisibleOrGone(int cleanMode, String cleanType) {
        if (presenter != null && presenter.getPresenterView() != null) {
            presenter.getPresenterView().onButtonVisibleOrGone(cleanMode, cleanType);
        }
    }
}
