/*
 * Shows one patient's details, passed in through the launching intent. onCreate reads the
 * serializable "data" extra, and init then binds the views and calls setDatas, which formats each
 * field into text. If the extra is absent, nothing is filled in and the views keep their layout
 * contents.
 */
package com.brinetra.doctors.modules.myinfor;

import android.os.Bundle;
import android.widget.TextView;

import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.bean.MyPatienBean;
import com.brinetra.doctors.utils.StringUtils;

public class FollowRecordActivity extends BaseAutoActivity {
    private TextView personal_nickname,personal_project,personal_phone,personal_sex,personal_ages,personal_location;
    private TextView tv_type,title_name;
    MyPatienBean myPatienBean;
    @Override
    public int getContentViewId() {
        return R.layout.activity_follow_record;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra under the "data" key must be a MyPatienBean; any other type makes this cast
        // throw.
        myPatienBean= (MyPatienBean) getIntent().getSerializableExtra("data");
        init();
    }

    private void init() {
        personal_nickname= (TextView) findViewById(R.id.personal_nickname);
        personal_project= (TextView) findViewById(R.id.personal_project);
        personal_phone=(TextView) findViewById(R.id.personal_phone);
        personal_sex= (TextView) findViewById(R.id.personal_sex);
        personal_ages=(TextView) findViewById(R.id.personal_ages);
        personal_location=(TextView) findViewById(R.id.personal_location);
        tv_type=(TextView) findViewById(R.id.tv_type);
        // Views must be bound first, because setDatas writes into them directly.
        setDatas(myPatienBean);
    }

    private void setDatas(MyPatienBean myPatienBean) {

        // A missing bean skips every assignment rather than failing.
        if (myPatienBean !=null) {
            String nichname = myPatienBean.name;
            personal_nickname.setText(nichname);
            String project= myPatienBean.projectName;
            personal_project.setText(project);
            // Gender is matched by its string form: 0 gives 女, 1 gives 男, and any other value,
            // such as 2, gives 保密.
            String sex= String.valueOf(myPatienBean.gender);
            if(sex.equals("0")){
                personal_sex.setText("女");
            }else if(sex.equals("1")){
                personal_sex.setText("男");
            }else {
                personal_sex.setText("保密");
            }
            String age_s= String.valueOf(myPatienBean.age);
            // Age is shown with a 岁 suffix; for example, 30 becomes 30岁.
            personal_ages.setText(age_s+"岁");
            // The text for applyStatus comes from StringUtils.statusToString.
            String type= StringUtils.statusToString(myPatienBean.applyStatus);
            tv_type.setText(type);
            String address=myPatienBean.address;
            personal_location.setText(address);
            String tel=  myPatienBean.telephone;
            // The phone number is prefixed with 电话:, so 13800000000 shows as 电话:13800000000.
            personal_phone.setText("电话:"+tel);
        }
    }



}
