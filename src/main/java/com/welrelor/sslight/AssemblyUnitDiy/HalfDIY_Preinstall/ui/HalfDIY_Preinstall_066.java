/*
 * A preset layout for one light figure. data_init seeds the shared halfDiyGlobalConfig list with
 * three light parts covering 46 LEDs and six IO entries, and data_send pushes the list and the IO
 * config to the device. UI_init binds image regions of the layout so that a tap opens the editing
 * dialog for one entry. Light regions open HalfDIY_PBottomDialog with list indices 0 to 2, and IO
 * regions open HalfDIY_IO_PBDialog with indices 0 to 5. These indices follow the order in which
 * data_init adds the entries.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.IODeployProperty;

import java.util.ArrayList;

public class HalfDIY_Preinstall_066 extends Base_HalfDIY_Preinstall {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void UI_init(View view) {
        ImageView imageView2 = (ImageView) view.findViewById(R.id.ImageView2);
        ImageView imageView3 = (ImageView) view.findViewById(R.id.ImageView3);
        ImageView imageView5 = (ImageView) view.findViewById(R.id.ImageView5);
        ImageView imageView7 = (ImageView) view.findViewById(R.id.ImageView7);
        ImageView imageView12 = (ImageView) view.findViewById(R.id.ImageView12);
        ImageView imageView13 = (ImageView) view.findViewById(R.id.ImageView13);

        ImageView imageView10 = (ImageView) view.findViewById(R.id.ImageView10);
        ImageView imageView16 = (ImageView) view.findViewById(R.id.ImageView16);
        ImageView imageView18 = (ImageView) view.findViewById(R.id.ImageView18);
        ImageView imageView23 = (ImageView) view.findViewById(R.id.ImageView23);
        ImageView imageView25 = (ImageView) view.findViewById(R.id.ImageView25);

        ImageView imageView22 = (ImageView) view.findViewById(R.id.ImageView22);

        // Shared listener for the regions of list index 0, which holds stringLights1_data (zones
        // 0–30). Each tap builds a new dialog.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HalfDIY_PBottomDialog(getContext(),0,-1).showBottom();
            }
        };
        imageView2.setOnClickListener(onClickListener);
        imageView3.setOnClickListener(onClickListener);
        imageView5.setOnClickListener(onClickListener);
        imageView7.setOnClickListener(onClickListener);
        imageView12.setOnClickListener(onClickListener);
        imageView13.setOnClickListener(onClickListener);


        // List index 1 holds stringLights3_data (PartsId field 2, zones 38–45) because of the add
        // order in data_init. The dialog index is the list position, not the PartsId field.
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HalfDIY_PBottomDialog(getContext(),1,-1).showBottom();
            }
        };

        imageView10.setOnClickListener(onClickListener1);
        imageView16.setOnClickListener(onClickListener1);
        imageView18.setOnClickListener(onClickListener1);
        imageView23.setOnClickListener(onClickListener1);
        imageView25.setOnClickListener(onClickListener1);

        imageView22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List index 2 holds stringLights2_data (PartsId field 1, zones 31–37).
                new HalfDIY_PBottomDialog(getContext(),2,-1).showBottom();

            }
        });


        ImageView imageView20 = (ImageView) view.findViewById(R.id.ImageView20);
        imageView20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the IO entry at index 0, a default IODeployProperty.
                new HalfDIY_IO_PBDialog(getContext(),0,-1).showBottom();
            }
        });


        ImageView imageView19 = (ImageView) view.findViewById(R.id.ImageView19);
        ImageView imageView21 = (ImageView) view.findViewById(R.id.ImageView21);
        ImageView imageView24 = (ImageView) view.findViewById(R.id.ImageView24);
        ImageView imageView11 = (ImageView) view.findViewById(R.id.ImageView11);
        ImageView imageView17 = (ImageView) view.findViewById(R.id.ImageView17);

        // One listener serves five regions, all editing IO entry 1.
        View.OnClickListener onClickListener_IO2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HalfDIY_IO_PBDialog(getContext(),1,-1).showBottom();

            }
        };
        imageView17.setOnClickListener(onClickListener_IO2);
        imageView19.setOnClickListener(onClickListener_IO2);
        imageView21.setOnClickListener(onClickListener_IO2);
        imageView24.setOnClickListener(onClickListener_IO2);
        imageView11.setOnClickListener(onClickListener_IO2);

        ImageView imageView4 = (ImageView) view.findViewById(R.id.ImageView4);
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IO entry 2 was created with IODeployProperty(2). Show() returns the dialog so
                // that the speed and on/off visibility setters can be chained after it is
                // displayed.
                new HalfDIY_IO_PBDialog(getContext(),2,-1).Show().SetSpeedShow(false).SetOnOffShow(true);

            }
        });

        ImageView imageView8 = (ImageView) view.findViewById(R.id.ImageView8);
        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IO entry 3 is also an IODeployProperty(2) entry and is opened the same way as
                // entry 2.
                new HalfDIY_IO_PBDialog(getContext(),3,-1).Show().SetSpeedShow(false).SetOnOffShow(true);

            }
        });

        ImageView imageView9 = (ImageView) view.findViewById(R.id.ImageView9);
        ImageView imageView6 = (ImageView) view.findViewById(R.id.ImageView6);
        View.OnClickListener onClickListener_IO3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two regions share IO entry 4.
                new HalfDIY_IO_PBDialog(getContext(),4,-1).showBottom();

            }
        };
        imageView9.setOnClickListener(onClickListener_IO3);
        imageView6.setOnClickListener(onClickListener_IO3);

        ImageView imageView15 = (ImageView) view.findViewById(R.id.ImageView15);
        imageView15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IO entry 5 was created with IODeployProperty(3). Only the speed visibility is
                // changed here.
                new HalfDIY_IO_PBDialog(getContext(),5,-1).Show().SetSpeedShow(false);

            }
        });
    }





    @Override
    public int getLayoutId() {
        return R.layout.fragment_half_d_i_y__preinstall_066;
    }

    @Override
    public void data_init() {
        {
            // Light parts are appended only while flag is 0. Led_num 46 equals the 31 + 7 + 8
            // zones of the three parts.
            if (halfDiyGlobalConfig.HalfDIY_List_Class.flag == 0) {
                halfDiyGlobalConfig.HalfDIY_List_Class.Led_num = 46;//设置灯珠个数
                // The add order fixes the list indices used by the dialogs: 0 is lights1, 1 is
                // lights3 and 2 is lights2.
                halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(stringLights1_data());
                halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(stringLights3_data());
                halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(stringLights2_data());
            }

            // The IO list is built only when absent, with six entries at indices 0 to 5. Indices 2
            // and 3 use constructor argument 2 and index 5 uses argument 3.
            if (halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class == null) {
                halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class = new ArrayList<IODeployProperty>();
                halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.add(new IODeployProperty());
                halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.add(new IODeployProperty());
                halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.add(new IODeployProperty(2));
                halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.add(new IODeployProperty(2));

                halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.add(new IODeployProperty());
                halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.add(new IODeployProperty(3));

            }
        }
    }

    @Override
    public void data_send() {
        {
            // The whole light list is always sent, while the IO config is sent only when the IO
            // list exists and has entries.
            DiyGlobalPartsConfig.Send_Diy_list_click(halfDiyGlobalConfig.HalfDIY_List_Class);

            if (halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class != null && halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.size() > 0) {
                DiyGlobalPartsConfig.ToyIOControlConfig(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class);
            }
        }
    }




    /**
     * Builds the part with PartsId 0, covering zones 0–30. Every zone starts at opaque red, and
     * mode 1 with scene 0 makes its dialog open in scene mode with the first scene highlighted.
     */
    public AssemblyUnitDiyProperty stringLights1_data() {
        AssemblyUnitDiyProperty halfDIY_Class = new AssemblyUnitDiyProperty();
        halfDIY_Class.PartsId = 0;

        int[] grid = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
        // The loop bound 31 must not exceed the length of grid, since each grid value is read by
        // index.
        for (int i = 0; i < 31; i++) {
            halfDIY_Class.localityNum.add(Integer.valueOf(grid[i]));
            halfDIY_Class.localityData.add(0xffff0000);
        }

        halfDIY_Class.mode = 1;
        halfDIY_Class.scene = 0;
        return halfDIY_Class;
    }


    /**
     * PartsId 1 covers the seven zones 31–37, with the same red start and scene mode as part 0.
     */
    public AssemblyUnitDiyProperty stringLights2_data() {
        AssemblyUnitDiyProperty halfDIY_Class = new AssemblyUnitDiyProperty();
        halfDIY_Class.PartsId = 1;

        int[] grid = new int[]{31, 32, 33, 34, 35, 36, 37};
        for (int i = 0; i < 7; i++) {
            halfDIY_Class.localityNum.add(Integer.valueOf(grid[i]));
            halfDIY_Class.localityData.add(0xffff0000);
        }

        halfDIY_Class.mode = 1;
        halfDIY_Class.scene = 0;
        return halfDIY_Class;
    }


    /**
     * PartsId 2 covers the eight zones 38–45. Together the three parts cover zones 0–45 with no
     * overlap.
     */
    public AssemblyUnitDiyProperty stringLights3_data() {
        AssemblyUnitDiyProperty halfDIY_Class = new AssemblyUnitDiyProperty();
        halfDIY_Class.PartsId = 2;

        int[] grid = new int[]{38, 39, 40, 41, 42, 43, 44, 45};
        for (int i = 0; i < 8; i++) {
            halfDIY_Class.localityNum.add(Integer.valueOf(grid[i]));
            halfDIY_Class.localityData.add(0xffff0000);
        }

        halfDIY_Class.mode = 1;
        halfDIY_Class.scene = 0;
        return halfDIY_Class;
    }


}
