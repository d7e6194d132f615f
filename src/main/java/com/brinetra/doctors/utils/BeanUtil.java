/*
 * Fills follow-up submission beans with default flag values. Each method changes the bean it is
 * given and returns that same instance rather than a copy.
 */
package com.brinetra.doctors.utils;

import com.brinetra.doctors.modules.followup.glw.bean.Glw1SubmitBean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedical;
import com.brinetra.doctors.modules.followup.glw.bean.LeukemiaSubmitBean;

import java.util.ArrayList;

public class BeanUtil {

    //按随访类型初始化药物随访数据
    public static Glw1SubmitBean initFollowBean(Glw1SubmitBean fsb,String followType){

        fsb.isface = "1";
        fsb.isConfirmedCaseQualified = "1";
        fsb.isVideoFileQualified = "1";
        // Replaces any existing list, so calling this twice on one bean discards the rows from the
        // first call.
        fsb.Medical = new ArrayList<GlwMedical>();

        int drugnum = 0;
        // followType sets the number of medication rows: "1" gives 5, "2" gives 6 and "3" gives 7,
        // while any other value leaves the list empty. A null followType throws on equals.
        if (followType.equals("1")) {
            drugnum = 5;
        }
        if (followType.equals("2")) {
            drugnum = 6;
        }
        if (followType.equals("3")) {
            drugnum = 7;
        }
        //循环生成
        for(int i = 0;i<drugnum;i++){
            GlwMedical medical = new GlwMedical();

            // Only the fifth row, index 4, is pre-filled, and it exists for each of the three
            // known types; with followType "1" it is the last row.
            if(i==4){
                medical.title = "是否建议服用格列卫";
                medical.value = "1";
            }
            fsb.Medical.add(medical);
        }
        return fsb;
    }

    //构建一个LeukemiaSubmitBean的初始实例
    public static LeukemiaSubmitBean initBean(LeukemiaSubmitBean fsb){

        fsb.isface = "0";
        fsb.isConfirmedCaseQualified = "1";
        fsb.isVideoFileQualified = "0";

        return fsb;
    }
}
