/*
 * Renders a robot's path, a charger icon and a robot icon over a laser map into an offscreen
 * bitmap and shows it as this view's image. setMapData stores the map and works out the fit scale
 * and the charger's grid cell. setPath replaces or appends path points, and clearPath empties
 * them; all three hand drawRunnable to ThreadPool. drawRunnable builds a new bitmap under a lock
 * on PathView.class and draws through drawFloor into drawWallOnly, then posts message 1, whose
 * handler sets the bitmap under the same lock. setPath drops data until a map is stored, and the
 * view should be measured before the map arrives so the scale is not zero.
 */
package com.melrovel.lvke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.JsonArray;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.MachineLaserActivity;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.MapPathBean;
import com.melrovel.lvke.bean.PathBean;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图路径
 */
public class PathView extends AppCompatImageView implements DrawMap{

    /**
     * 地图的高度
     */
    private int height;
    /**
     * 保存该机器地图的原始数据
     */
    private LaserMapBean laserMapBean;
    /**
     * 控件宽度
     */
    private int viewWidth;
    /**
     * 缩放比例
     */
    private float multiple;
    /**
     * Set to the last canvas drawn into; nothing in this class reads it back.
     */
    private Canvas mCanvas;
    private Bitmap drawBitmap;
    /**
     * 控件高度
     */
    private int viewHeight;
    /**
     * 有效路径
     */
    private ArrayList<MapPathBean> pathList =new ArrayList<>();
    /**
     * 充电座位置信息
     */
    private CoordinateBean chargePosition=new CoordinateBean();
    /**
     * 保存路径所有数据
     */
    private PathBean pathBean =new PathBean();
    /**
     * 是否显示路径
     */
    private boolean isDrawPath =true;
    private Context mContext;
    private String []colors={"#ddeefd","#dbe2fd","#fbe9de","#fbf5e3","#fbe0e1","#eff8fd","#efe4fd","#e7edfd","#e6fcef","eeeff0"};
    private List<String>valueList=new ArrayList<>();

    public PathView(Context context) {
        super(context, null);
        mContext=context;
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext=context;
    }

    public PathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 获取控件的宽度和高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the last non-zero spec sizes whatever the spec mode, so a later zero-size pass
        // does not wipe a known width or height.
        int measureHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (measureHeightSize > 0) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        int measureWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (measureWidthSize > 0) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
    }

    public void setMapData(LaserMapBean laserMapBean){
        // A null map is ignored, and the current map and drawing stay unchanged.
        if (laserMapBean==null){
            return ;
        }
        // A new map id discards the path drawn for the old map; clearPath also schedules its own
        // redraw.
        if (this.laserMapBean !=null && this.laserMapBean.data.mapId!=laserMapBean.data.mapId){
            clearPath();
        }
        // When the map data string is unchanged, only the bean is swapped; the scale, the height
        // and the charger cell keep their old values and no redraw is scheduled.
        if (this.laserMapBean !=null&&this.laserMapBean.data.map.equals(laserMapBean.data.map)){
            this.laserMapBean =laserMapBean;
            return ;
        }
        // When both the old and the new map report the charger found at the same position, the
        // bean is swapped without recomputing or redrawing.
        if (this.laserMapBean != null && laserMapBean.data.chargeHandleState.equals("find") && this.laserMapBean.data.chargeHandleState.equals("find")){
            if (laserMapBean.data.chargeHandlePos.get(0) == this.laserMapBean.data.chargeHandlePos.get(0) && laserMapBean.data.chargeHandlePos.get(1) == this.laserMapBean.data.chargeHandlePos.get(1)){
                this.laserMapBean =laserMapBean;
                return;
            }
        }
        this.laserMapBean =laserMapBean;
        height =  laserMapBean.data.height;
        // Fits the map inside the view with one scale for both axes. For a 1080x1920 view and a
        // 400x600 map, zoomX is 2.7 and zoomY is 3.2, so multiple is 2.7 and the map fills the
        // width.
        float zoomX=(float) viewWidth/laserMapBean.data.width;
        float zoomY=(float) viewHeight/laserMapBean.data.height;
        multiple = zoomX < zoomY ? zoomX : zoomY;
        // The lock is on the class object, so it is shared by every PathView instance, not just
        // this one.
        synchronized (PathView.class) {
            if (laserMapBean.data.chargeHandleState.equals("find")){
                // Converts a raw charger coordinate to a grid cell: divide by 1000, subtract the
                // map origin, then divide by the resolution and floor. For example, 2500 with
                // x_min 0.5 and resolution 0.05 gives (2.5 - 0.5) / 0.05 = 40.
                int laserX = (int) Math.floor(((laserMapBean.data.chargeHandlePos.get(0)/1000f - laserMapBean.data.x_min) / laserMapBean.data.resolution));
                int laserY = (int) Math.floor(((laserMapBean.data.chargeHandlePos.get(1)/1000f - laserMapBean.data.y_min) / laserMapBean.data.resolution));
                chargePosition.setX(laserX);
                chargePosition.setY(laserY);
            }else {
                // A (0, 0) cell means no charger; drawWallOnly skips the icon when either
                // coordinate is 0.
                chargePosition.setX(0);
                chargePosition.setY(0);
            }
            ThreadPool.getInstance().run(drawRunnable);
        }
    }
    /**
     * Message 1 is posted by drawRunnable once a bitmap is finished; it is shown under the same
     * lock, so a draw cannot replace drawBitmap while it is being set.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    synchronized (PathView.class) {
                        setImageBitmap(drawBitmap);
                    }
                    break;
            }

        }
    };
    /**
     * 绘制地图
     */
    Runnable drawRunnable=new Runnable() {
        @Override
        public void run() {
            synchronized (PathView.class) {
                /**
                 * Bitmap.Config.RGB_565和Bitmap.Config.ARGB_8888 这两种参数代表不同的屏幕深度，每一种的颜色范围都不一样，
                 * 相比较来说，ARGB_8888质量会好一点，当然花费的内存也会大一点，因为它每个像素需要4个字节，RGB_565则只需要2个字节。
                 */
                if (multiple==0){
                    // multiple is 0 when the view had no measured width or height as the map
                    // arrived. A fixed 1080x1920 bitmap is then used, because a zero-size bitmap
                    // cannot be created. With a positive multiple and positive map dimensions,
                    // both view sizes are non-zero.
                    drawBitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                }else{
                    drawBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                    Log.i("Jim11","width:"+viewWidth+"--"+"height:"+viewHeight);

                }
                // A fresh bitmap and canvas are made on every run, so earlier drawings never build
                // up; everything is redrawn from the current path and charger state.
                Canvas canvas=new Canvas(drawBitmap);
                Paint paint=new Paint();
                drawFloor(canvas,paint);
                mHandler.sendEmptyMessage(1);
            }
        }
    };

    public void setPath(PathBean pathBean) {
        // Path data that arrives before any map is dropped, not buffered.
        if (laserMapBean==null){
            return;
        }
        // A path whose id differs from the map's current path id replaces the stored one.
        if (laserMapBean.data.pathId!=pathBean.data.pathID){
            Log.e("pathBean","清空路径");
            clearPath();
            this.pathBean = pathBean;
        }else if (this.pathBean.data.pathID!=pathBean.data.pathID){
            Log.e("pathBean","清空路径2");
            clearPath();
            this.pathBean = pathBean;
        }else {
            Log.e("pathBean","添加路径");
            // 添加路径
            synchronized (PathView.class) {
                // With matching ids, the incoming points are treated as a continuation and
                // appended to the stored list.
                this.pathBean.data.posArray.addAll(pathBean.data.posArray);
            }
        }
        // In the two replace branches clearPath has already scheduled a draw, so those calls
        // render twice.
        if (laserMapBean!=null&&isDrawPath){
            Log.e("pathBean","绘制了");
            ThreadPool.getInstance().run(drawRunnable);
        }
    }

    /**
     * 清除路径
     */
    public void clearPath() {
        synchronized (PathView.class) {
            pathBean.data.posArray.clear();
        }
        if (this.pathBean!=null){
            // Resetting the id to 0 makes the next setPath replace the path rather than append to
            // it.
            this.pathBean.data.pathID=0;
            this.pathBean.data.startPos=0;
        }
        if (laserMapBean!=null){
            ThreadPool.getInstance().run(drawRunnable);
        }
    }

    /**
     * Only the stored height and the layout params change; the new height takes effect in the next
     * bitmap drawRunnable creates.
     */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height=viewHeight;
    }


    @Override
    public void drawRobbotPosition(Canvas canvas, Paint paint) {

    }

    @Override
    public void drawWall(Canvas canvas, Paint paint) {
        // drawWall and drawFloor both do the full drawing; drawRobbotPosition, drawPath and
        // calculateProportionOfPoint have empty bodies here.
        drawWallOnly(canvas, paint);
    }

    public void setDrawPath(boolean drawPath) {
        // When false, the path line and the robot icon are skipped. The charger icon still draws
        // from chargePosition while not charging, and setPath stops scheduling redraws.
        isDrawPath = drawPath;
    }

    @Override
    public void drawFloor(Canvas canvas, Paint paint) {
        drawWallOnly(canvas, paint);
    }

    @Override
    public void drawPath(Canvas canvas, Paint paint) {

    }

    @Override
    public void calculateProportionOfPoint(int x, int y) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 绘制图形
     */
    private void drawWallOnly(Canvas canvas, Paint paint) {
        mCanvas = canvas;
        if (this.pathBean!=null){
            List<List<Integer>> posArray = pathBean.data.posArray;

            synchronized (PathView.class) {
                //绘制路径使用的画笔
                Paint painPath = new Paint();
                painPath.setColor(getResources().getColor(R.color.color_theme));
                painPath.setStrokeWidth(2);//设置画笔粗细
                painPath.setDither(true);
                painPath.setStyle(Paint.Style.STROKE);
                painPath.setStrokeCap(Paint.Cap.ROUND);
                painPath.setStrokeJoin(Paint.Join.ROUND);
                painPath.setColor(getResources().getColor(R.color.color_theme));
                painPath.setAntiAlias(true);//设置画笔为抗锯齿
                pathList.clear();
                Path path = new Path();
                // The points are also copied into pathArray as [x, y] pairs, but only the Path is
                // drawn.
                if (isDrawPath){
                    JsonArray pathArray=new  JsonArray();
                    if (!(DataUtils.isEmptyList(posArray))){

                        boolean isNewLine =false;
                        float lastCurrentX =0,lastCurrentY=0;
                        for (int index = 0; index < posArray.size(); index++) {
                            //存放当前点坐标
                            JsonArray myPathArray=new  JsonArray();
                            float[] posXY = getPosXY(posArray, index);

                            float currentX = posXY[0];//比例化X
                            float currentY = posXY[1];//比例化Y
                            myPathArray.add(currentX);
                            myPathArray.add(currentY);
                            pathArray.add(myPathArray);

                            // Java's % keeps the sign of the dividend, so -7 % 4 is -3, and adding
                            // 4 turns it into 1.
                            if (index == 0) {
                                path.moveTo(currentX, currentY);
                            } else {
                                int modx = posArray.get(index).get(0) % 4;
                                int mody = posArray.get(index).get(1) % 4;
                                //解决负数求余. 比如 -1 mod 4 = -1 不会自动加4 固手动加一次4直接修正
                                if (modx < 0) {
                                    modx = 4 + modx;
                                }
                                if (mody < 0) {
                                    mody = 4 + mody;
                                }

                                // The raw coordinates' remainders mod 4 mark breaks in the line:
                                // (0,1), (1,0) and (0,3) start a new subpath at that point. For
                                // example, (2000, 1001) gives (0, 1) and lifts the pen.
                                if (modx % 4 == 0 && mody % 4 == 1) {
                                    path.moveTo(currentX, currentY);
                                    isNewLine = true;
                                } else if (modx % 4 == 1 && mody % 4 == 0) {
                                    path.moveTo(currentX, currentY);
                                    isNewLine = true;
                                } else if (modx % 4 == 0 && mody % 4 == 3) {
                                    path.moveTo(currentX, currentY);
                                    isNewLine = true;
                                } else if (isNewLine) {
                                    path.moveTo(currentX, currentY);
                                    isNewLine = false;
                                } else {
                                    if (index == posArray.size() - 1) {
                                        path.lineTo(currentX, currentY);
                                    } else {
                                        // The control point is the previous point, which is also
                                        // the path's current point, so each quadTo traces a
                                        // straight segment; the final point uses lineTo.
                                        path.quadTo(lastCurrentX, lastCurrentY, currentX, currentY);
                                    }
                                }
                            }
                            lastCurrentX = currentX;
                            lastCurrentY = currentY;
                        }
                        //绘制路线
                        canvas.drawPath(path, painPath);
                    }
                }
                // While charging, the charger icon is drawn at the robot's latest path point
                // instead of the stored charger cell.
                if (MachineLaserActivity.isCharge()) {
                    if (isDrawPath&&posArray.size()!=0){
                        //在本机位置绘制充电图标
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_flash);
                        try {
                            // Math.round snaps the icon to a whole grid cell, while the path uses
                            // unrounded positions, so the icon can sit up to half a cell off the
                            // line.
                            float charge_currentX = Math.round(((posArray.get(posArray.size() - 1).get(0) / 1000f - laserMapBean.data.x_min) / laserMapBean.data.resolution));
                            float charge_currentY = Math.round((posArray.get(posArray.size() - 1).get(1) / 1000f - laserMapBean.data.y_min) / laserMapBean.data.resolution);
                            // The y value is flipped with (height - y) because bitmap y grows
                            // downward; subtracting half the bitmap size centres the icon on the
                            // point.
                            canvas.drawBitmap(bitmap, (int) (charge_currentX * multiple) - bitmap.getWidth() / 2, (int) ((height - charge_currentY) * multiple) - bitmap.getHeight() / 2, painPath);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                } else{
                    if (chargePosition.getX() != 0 && chargePosition.getY() != 0){
                        Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_flash);
                        canvas.drawBitmap(bitmap1, (int) (chargePosition.getX() * multiple - bitmap1.getWidth() / 2), (int) ((height - chargePosition.getY()) * multiple - bitmap1.getHeight() / 2), painPath);
                    }
                }
                // The robot icon is drawn last so it sits above the path and the charger icon, at
                // the newest path point.
                if (isDrawPath&&posArray.size()!=0){
                    //绘制本机位置
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.robot);
                    try {
                        float current_currentX = Math.round(((posArray.get(posArray.size() - 1).get(0) / 1000f - laserMapBean.data.x_min) / laserMapBean.data.resolution));
                        float current_currentY = Math.round((posArray.get(posArray.size() - 1).get(1) / 1000f - laserMapBean.data.y_min) / laserMapBean.data.resolution);
                        canvas.drawBitmap(bitmap, (int) (current_currentX * multiple) - bitmap.getWidth() / 2, (int) ((height - current_currentY) * multiple) - bitmap.getHeight() / 2, painPath);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    public static int dip2px(Context context, float dipValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int)(dipValue*scale+0.5f);
    }
    /**
     * 计算基石坐标与现实图片中比例
     */
    private float[] getPosXY(List<List<Integer>> posArray, int index) {
        // Maps a raw point to view pixels: divide by 1000, subtract the map origin, divide by the
        // resolution, then scale and flip y. For example, (3000, 2000) with x_min -1, y_min -2,
        // resolution 0.05, height 200 and multiple 2 gives cell (80, 80) and pixels (160, 240).
        float currentX = (float)(((posArray.get(index).get(0) / 1000f)
                - laserMapBean.data.x_min) / laserMapBean.data.resolution);
        float currentY = (float) (((posArray.get(index).get(1) / 1000f)
                - laserMapBean.data.y_min) / laserMapBean.data.resolution);
        float[]posXY=new float[2];
        posXY[0]= (currentX * multiple);
        posXY[1]= ((height - currentY) * multiple);
        return posXY;
    }
}
