/*
 * Wires the views of a FollowTRSActivity layout into the activity's fields and later releases
 * them. The one-argument constructor takes the activity window's decor view as the search root and
 * delegates to the two-argument one. That constructor looks up each view by resource id and casts
 * it to the field's type. unbind() then drops the activity reference and nulls every bound field.
 * It works once per binding: a second call finds target already null and throws.
 */
package com.brinetra.doctors.modules.followup.yrs.activity;

import android.support.v7.widget.RecyclerView;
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

public class FollowTRSActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding filled. unbind() sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private FollowTRSActivity target;

    /**
     * Searches the whole window, so it must run after the activity's content view is set, or the
     * required lookups below fail.
     */
    public FollowTRSActivity_ViewBinding(FollowTRSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException if the id is absent under source or the view is not
     * of the requested class. The quoted field text names the field in that message. Binding
     * succeeds only when all twenty-three views exist.
     */
    public FollowTRSActivity_ViewBinding(FollowTRSActivity target, View source) {
        this.target = target;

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
        target.startDoseTitle = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title, "field 'startDoseTitle'", TextView.class);
        target.startDose = Utils.findRequiredViewAsType(source, R.id.glw_start_dose, "field 'startDose'", TextView.class);
        target.isMeetDoctorLl = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_ll, "field 'isMeetDoctorLl'", LinearLayout.class);
        target.isMeetDoctorSwitchTv = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch_tv, "field 'isMeetDoctorSwitchTv'", TextView.class);
        target.isMeetDoctorSwitch = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch, "field 'isMeetDoctorSwitch'", Switch.class);

        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.common_video_layout, "field 'videoLayout'", LinearLayout.class);
        target.videoState = Utils.findRequiredViewAsType(source, R.id.common_video_state, "field 'videoState'", TextView.class);
        target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.common_video_switch, "field 'videoSwitch'", Switch.class);
        target.videoImage = Utils.findRequiredViewAsType(source, R.id.base_video_image, "field 'videoImage'", RoundedImageView.class);

        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ContainsEmojiEditText.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);

        // The disqualification-cause container and the reason list are required like the rest, so
        // the layout must contain these ids too.
        target.commonConditionDisqualificationCauseLl = Utils.findRequiredViewAsType(source,
                R.id.common_condition_disqualification_cause_ll, "field 'commonConditionDisqualificationCauseLl'", LinearLayout.class);
        target.reasonView = Utils.findRequiredViewAsType(source, R.id.not_pass_reason, "field 'reasonView'", RecyclerView.class);

    }

    /**
     * Reads and clears target before touching any field. A second call therefore throws instead of
     * repeating, and afterwards the activity's fields no longer refer to views.
     */
    @Override
    public void unbind() {
        FollowTRSActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same twenty-three fields the constructor set. A field added to one list must
        // be added to the other.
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
        target.startDoseTitle = null;
        target.startDose = null;
        target.isMeetDoctorLl = null;
        target.isMeetDoctorSwitchTv = null;
        target.isMeetDoctorSwitch = null;
        target.videoLayout = null;
        target.videoState = null;
        target.videoSwitch = null;
        target.videoImage = null;
        target.comment = null;
        target.submitBtn = null;
        target.commonConditionDisqualificationCauseLl = null;
        target.reasonView = null;

    }
}
