/*
 * Binds the views of a FollowABTActivity to its fields, following ButterKnife's Unbinder contract.
 * The one-argument constructor uses the activity's window decor view as the root. The two-argument
 * constructor looks up each id under that root, checks its type and assigns it to the matching
 * field. unbind drops the activity reference and nulls every field the constructor set, so the
 * activity no longer holds view references.
 */
package com.brinetra.doctors.modules.followup.abt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Switch;

public class FollowABTActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private FollowABTActivity target;

    public FollowABTActivity_ViewBinding(FollowABTActivity target) {
        // The decor view is the root of the whole window, so every id is searched across all of
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public FollowABTActivity_ViewBinding(FollowABTActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing under source or its view is not of the
        // given class, and the quoted field name appears in that error. The layout in use must
        // therefore contain every id listed here, each with the expected widget type.
        target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
        target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
        target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
        target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
        target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
        target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
        target.firstTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title, "field 'firstTimeTitle'", TextView.class);
        target.firstTime = Utils.findRequiredViewAsType(source, R.id.glw_first_time, "field 'firstTime'", TextView.class);
        target.totalTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title, "field 'totalTimeTitle'", TextView.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.glw_total_time, "field 'totalTime'", TextView.class);

        target.isMeetDoctorLl = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_ll, "field 'isMeetDoctorLl'", LinearLayout.class);
        target.isMeetDoctorSwitchTv = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch_tv, "field 'isMeetDoctorSwitchTv'", TextView.class);
        // isMeetDoctorSwitch and videoSwitch are looked up as the com.rey.material Switch, so the
        // activity fields must be declared with that type or a supertype of it.
        target.isMeetDoctorSwitch = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch, "field 'isMeetDoctorSwitch'", Switch.class);

        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.common_video_layout, "field 'videoLayout'", LinearLayout.class);
        target.videoState = Utils.findRequiredViewAsType(source, R.id.common_video_state, "field 'videoState'", TextView.class);
        target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.common_video_switch, "field 'videoSwitch'", Switch.class);
        // videoImage is checked against RoundedImageView while infoPhoto uses CircleImageView.
        // Changing either widget in the layout means changing the class passed here too.
        target.videoImage = Utils.findRequiredViewAsType(source, R.id.base_video_image, "field 'videoImage'", RoundedImageView.class);


        target.even_numbers_tv = Utils.findRequiredViewAsType(source, R.id.even_numbers_tv, "field 'even_numbers_tv'", TextView.class);
        target.singular_tv = Utils.findRequiredViewAsType(source, R.id.singular_tv, "field 'singular_tv'", TextView.class);


        // comment must be a ContainsEmojiEditText in the layout, or the type check fails at bind
        // time.
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ContainsEmojiEditText.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);

        target.commonConditionDisqualificationCauseLl = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause_ll, "field 'commonConditionDisqualificationCauseLl'", LinearLayout.class);
        target.disqualificationCauses1 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes1, "field 'disqualificationCauses1'", TextView.class);
        target.disqualificationCauses2 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes2, "field 'disqualificationCauses2'", TextView.class);
        target.commonConditionDisqualificationCause = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause, "field 'commonConditionDisqualificationCause'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local first, so the activity's fields can still be cleared
        // after the binding has dropped its own reference.
        FollowABTActivity target = this.target;
        // A second call finds target already null and throws, so unbind must run only once for
        // each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field lets the views, and the window they belong to, be collected even
        // while the activity object is still reachable.
        target.infoPhoto = null;
        target.infoName = null;
        target.infoNums = null;
        target.infoProject = null;
        target.infoTel = null;
        target.infoLocation = null;

        target.firstTimeTitle = null;
        target.firstTime = null;
        target.totalTimeTitle = null;
        target.totalTime = null;

        target.isMeetDoctorLl = null;
        target.isMeetDoctorSwitchTv = null;
        target.isMeetDoctorSwitch = null;

        target.videoLayout = null;
        target.videoState = null;
        target.videoSwitch = null;
        target.videoImage = null;

        target.even_numbers_tv = null;
        target.singular_tv = null;

        target.comment = null;
        target.submitBtn = null;

        target.commonConditionDisqualificationCauseLl = null;
        target.disqualificationCauses1 = null;
        target.disqualificationCauses2 = null;
        target.commonConditionDisqualificationCause = null;
    }
}
