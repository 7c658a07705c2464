/*
 * onCreate reads the area, time and record ids from the intent and shows the area and time at
 * once. It then requests the record's map from the cloud. showMap decodes the returned point
 * strings into wall and floor point sets plus one robot and one home point, and hands them to
 * ESeriesMapView.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.MapHistoryBean;
import com.melrovel.lvke.widget.ESeriesMapView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The map of one clean record ("mapId" of the device "devId") with its area and time: the map
 * points come from the cloud's media detail of that record, in the same point format as the live
 * map (x, y, type per three bytes).
 */
public class MapRecordActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.clean_map_view)
    ESeriesMapView mCleanMapView;
    @BindView(R.id.tv_clean_num)
    TextView mTvCleanArea;
    @BindView(R.id.tv_time_num)
    TextView mTvCleanTime;
    @BindView(R.id.tv_ft)
    TextView mTvFt;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_demo_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mTitleBar.setTitle(getString(R.string.clean_record));
        int area = getIntent().getIntExtra("area", 0);
        mTvCleanArea.setText(String.valueOf(area));
        // Multiplies the area by 10.76 and formats it with one decimal: 25 gives "269.0".
        mTvFt.setText(new DecimalFormat("0.0").format(area * 10.76));
        mTvCleanTime.setText(String.valueOf(getIntent().getIntExtra("time", 0)));
        HashMap<String, Object> params = new HashMap<>();
        params.put("devId", getIntent().getStringExtra("devId"));
        // A missing "mapId" extra is sent as 0.
        params.put("mapId", getIntent().getIntExtra("mapId", 0));
        // Calls the cloud API with version "2.0". Success draws the map; an error only shows a
        // toast.
        TuyaHomeSdk.getRequestInstance().requestWithApiName(Constant.CLEAN_MAP_DETAIL_URL, "2.0", params, MapHistoryBean.class,
                new ITuyaDataCallback<MapHistoryBean>() {
                    @Override
                    public void onSuccess(MapHistoryBean result) {
                        showMap(result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        showOneToast(errorMessage);
                    }
                });
    }

    private void showMap(MapHistoryBean bean) {
        HashSet<CoordinateBean> walls = new HashSet<>();
        HashSet<CoordinateBean> floors = new HashSet<>();
        CoordinateBean robot = null;
        CoordinateBean home = null;
        // With no data list nothing is drawn, and the map view keeps its initial state.
        if (bean.getDataList() == null) {
            return;
        }
        for (String points : bean.getDataList()) {
            // A string whose length is not a multiple of six is skipped whole. No point is taken
            // from it.
            if (points.length() % 6 != 0) {
                continue;
            }
            for (int i = 0; i < points.length(); i += 6) {
                // Each six hex characters give x, y and type. For example, "0a1401" gives x 10, y
                // |20 − 255| = 235 and type 1, which makes it a wall. A non-hex character makes
                // parseInt throw, and nothing here catches it.
                int x = Integer.parseInt(points.substring(i, i + 2), 16);
                // Mirrors y within 0..255, since two hex digits range from 0 to 255. A raw value
                // of 0 becomes 255.
                int y = Math.abs(Integer.parseInt(points.substring(i + 2, i + 4), 16) - 255);
                int type = Integer.parseInt(points.substring(i + 4, i + 6), 16);
                // Type 1 is a wall. Every other type is a floor point, stored as 3 when the type
                // is 3 and as 2 otherwise. Types 0 and 3 also set the robot and home points, and a
                // later point of the same type replaces an earlier one.
                if (type == 1) {
                    walls.add(new CoordinateBean(x, y, 1));
                } else {
                    floors.add(new CoordinateBean(x, y, type == 3 ? 3 : 2));
                    if (type == 0) {
                        robot = new CoordinateBean(x, y, 0);
                    } else if (type == 3) {
                        home = new CoordinateBean(x, y, 3);
                    }
                }
            }
        }
        // robot and home stay null when no point of type 0 or 3 was found.
        mCleanMapView.addPointMap(walls, floors, robot, home);
    }
}
