/*
 * Shows a picture from per-frame RGB pixel data on a display view taken from the fragment's
 * layout. applyPixelData may run before or after the view exists: it always stores the data, and
 * onViewCreated applies stored data once the view is found, so either order ends with the view
 * filled. The grid size is chosen inside applyPixelData from the product type and the device
 * flags, and only then are frames packed into colour grids.
 */
package scene.view;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ui.curtain_light.Scene_Classification.diy_sub_box_show_Scene;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.device.config.flags.SceneFlags;
import app.diy.scene.LanleRioSender;
import app.mural.MuralUtils;
import pictures.catalog.PictureItem;

public class SceneFragment extends Fragment {
    public int paramValue; // 定义一个变量来存储第二个参数的值
    public diy_sub_box_show_Scene showView;//动图显示控件对应的类
    public int[][][] pixelData;//这是一个三维数组用于存储待显示图片的每一个点。三个维度分别是:帧、像素、RGB
    /**
     * Converts data[frame][pixel][rgb] into showView.colorGrid[frame][pixel]. One frame puts the
     * view in mode 0, more than one in mode 1. Each frame must hold at least x_num*y_num pixels of
     * three components each, or the copy throws ArrayIndexOutOfBoundsException.
     */
    public void applyPixelData(int[][][] data){
        //先判定是动态图片还是静态图片，如果pixelData长度为1说明它是静态图片，因为只有一帧
        int drawState;
        if(data.length==1)drawState=0;
        else drawState=1;
        pixelData=data;
        //如果showView控件不为空则传递参数过去
        if(showView!=null){
            showView.sequenceLength=pixelData.length;
            showView.mode=drawState;
            // A single-frame picture always starts from colour index 0.
            if(drawState==0) showView.colorIndex=0;
            if (ProductInfoProvider.isCurtain_light_xx_xx(LanleRioSender.selectedIndex)) {
                //窗帘灯固定为20*20
                DiyGlobalPictureConfig.x_num = 20;
                DiyGlobalPictureConfig.y_num = 20;
            }
            Log.d("点阵数据", "x_num:" + DiyGlobalPictureConfig.x_num + ",y_num:" + DiyGlobalPictureConfig.y_num);
            //从APP上获取灯的配置信息
            try {
                SceneFlags sysFlags = MuralUtils.settings.joint.flags;
                boolean devicePixel = sysFlags.x != 0 && sysFlags.y != 0;//判断设备返回的x_num和y_num是否有效
                if (devicePixel) {
                    DiyGlobalPictureConfig.x_num = sysFlags.x;
                    DiyGlobalPictureConfig.y_num = MuralUtils.settings.joint.flags.y;
                    Log.d("点阵数据", "getX_num:" + MuralUtils.settings.joint.flags.x + "getY_num():" + MuralUtils.settings.joint.flags.y);
                }
            }catch(Exception e){

            }
            Log.d("点阵数据", "x_num:" + DiyGlobalPictureConfig.x_num + ",y_num:" + DiyGlobalPictureConfig.y_num);
            // Runs after both overrides, so the grid size used below is whatever x_num and y_num
            // hold once this call returns.
            DiyGlobalPictureConfig.Set_pixel_art_x_y(LanleRioSender.selectedIndex);
            //给showView控件的每个像素赋值，pixelData原始数据转化为显示数据
            int pixelNum=DiyGlobalPictureConfig.x_num*DiyGlobalPictureConfig.y_num;//单帧总像素点数
            // For example, a 20 by 20 grid with 3 frames allocates 3 rows of 400 packed colours.
            showView.colorGrid=new int[pixelData.length][pixelNum];//每帧的颜色数组
            for (int frame = 0; frame < pixelData.length; frame++) {
                for(int i=0;i<DiyGlobalPictureConfig.x_num*DiyGlobalPictureConfig.y_num;i++){
                    showView.colorGrid[frame][i] =Color.rgb(pixelData[frame][i][0], pixelData[frame][i][1], pixelData[frame][i][2]);
                }
            }
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showView = view.findViewById(R.id.diy_picture_show_static);
        showView.set_mContext(getContext());
        // Data passed in before the view existed is applied now that showView is set.
        if (pixelData != null) {
            applyPixelData(pixelData);
        }
        showView.set_startDrawing(true);
        showView.listener = new SceneFragmentListener(this);
        Log.d("查看初始化", "1");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, paramValue keeps its default of 0.
        if (getArguments() != null) {
            PictureItem item = (PictureItem) getArguments().getSerializable("param1");
            paramValue = getArguments().getInt("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scene__blank, container, false);
    }
}
