/*
 * Binds the views of a follow-up screen to the activity's fields and later releases them. The
 * constructor fills 45 fields on the activity, each from a required lookup by id under a root
 * view, and unbind() sets the same 45 fields back to null. Every lookup is required, so the layout
 * must contain every id, including both the plain and the "M"-suffixed time and dose views and the
 * continue_ll and follow_ll containers. The binding must be created after the content view is set
 * and unbound at most once.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Switch;

/**
 * Links one activity instance to its view references for the period between construction and
 * unbind().
 */
public class FollowDXNActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound. unbind() nulls it and uses that null to reject a second call.
     */
    private FollowDXNActivity target;

    /**
     * Searches from the window's decor view, so the activity's content must already be in place or
     * the first missing id throws.
     */
    public FollowDXNActivity_ViewBinding(FollowDXNActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup casts to the given class and throws IllegalStateException naming the field when
     * the id is absent or the type does not match. Fields bound before a failure remain set on the
     * activity.
     */
    public FollowDXNActivity_ViewBinding(FollowDXNActivity target, View source) {
        this.target = target;

        // The patient header uses the same ids and types as the continued stromal tumor binding: a
        // photo view and five TextViews.
        target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
        target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
        target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
        target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
        target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
        target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
        // The "M" variants are bound separately from the plain first-time, total-time and
        // start-dose views below. Both sets must exist in the layout.
        target.firstTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title_m, "field 'firstTimeTitleM'", TextView.class);
        target.firstTimeM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_m, "field 'firstTimeM'", TextView.class);
        target.totalTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title_m, "field 'totalTimeTitleM'", TextView.class);
        // Unlike the other time and dose values, this one is bound as an EditText, so the layout
        // view must be editable.
        target.totalTimeM = Utils.findRequiredViewAsType(source, R.id.glw_total_input_time_m, "field 'totalTimeM'", EditText.class);
        target.startDoseTitleM = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title_m, "field 'startDoseTitleM'", TextView.class);
        // Bound as a TextView even though its id reads as an input. An EditText in the layout also
        // satisfies this cast, because EditText extends TextView.
        target.startDoseM = Utils.findRequiredViewAsType(source, R.id.glw_input_start_dose_m, "field 'startDoseM'", TextView.class);
        // These three LinearLayouts are containers whose visibility or click handling the activity
        // controls. They are bound as LinearLayout, so the views must be of that class.
        target.selectDate = Utils.findRequiredViewAsType(source, R.id.glw_select_date, "field 'selectDate'", LinearLayout.class);
        target.continue_ll = Utils.findRequiredViewAsType(source, R.id.continue_ll, "field 'continue_ll'", LinearLayout.class);
        target.follow_ll = Utils.findRequiredViewAsType(source, R.id.follow_ll, "field 'follow_ll'", LinearLayout.class);
        target.firstTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title, "field 'firstTimeTitle'", TextView.class);
        target.firstTime = Utils.findRequiredViewAsType(source, R.id.glw_first_time, "field 'firstTime'", TextView.class);
        target.totalTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title, "field 'totalTimeTitle'", TextView.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.glw_total_time, "field 'totalTime'", TextView.class);
        target.startDoseTitle = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title, "field 'startDoseTitle'", TextView.class);
        target.startDose = Utils.findRequiredViewAsType(source, R.id.glw_start_dose, "field 'startDose'", TextView.class);
        // Meet-doctor row: a container, a label and a switch, bound as three separate fields.
        target.isMeetDoctorLl = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_ll, "field 'isMeetDoctorLl'", LinearLayout.class);
        target.isMeetDoctorSwitchTv = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch_tv, "field 'isMeetDoctorSwitchTv'", TextView.class);
        target.isMeetDoctorSwitch = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch, "field 'isMeetDoctorSwitch'", Switch.class);
        // Disease-case section: title, state label, switch and a list in a RecyclerView.
        target.caseOfDieaseTitle = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_title, "field 'caseOfDieaseTitle'", TextView.class);
        target.caseOfDieaseState = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_state, "field 'caseOfDieaseState'", TextView.class);
        target.caseOfDieaseSwitch = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_switch, "field 'caseOfDieaseSwitch'", Switch.class);
        target.caseOfDieaseContent = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_rv_recy, "field 'caseOfDieaseContent'", RecyclerView.class);
        // Video section: a container, a state label, a switch and a rounded image view used for
        // the video's image.
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.common_video_layout, "field 'videoLayout'", LinearLayout.class);
        target.videoState = Utils.findRequiredViewAsType(source, R.id.common_video_state, "field 'videoState'", TextView.class);
        target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.common_video_switch, "field 'videoSwitch'", Switch.class);
        target.videoImage = Utils.findRequiredViewAsType(source, R.id.base_video_image, "field 'videoImage'", RoundedImageView.class);
        // Text views for disqualification causes, all bound as TextView.
        target.disqualificationCauses1 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes1, "field 'disqualificationCauses1'", TextView.class);
        target.disqualificationCauses2 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes2, "field 'disqualificationCauses2'", TextView.class);
        target.commonConditionDisqualificationCause = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause, "field 'commonConditionDisqualificationCause'", TextView.class);
        // Bound as ContainsEmojiEditText, so the layout's comment view must be that custom class
        // or a subclass, not a plain EditText.
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ContainsEmojiEditText.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);
        // Phase-dose title and options list, plus the dose EditText, using the same ids as the
        // continued stromal tumor screen.
        target.phaseTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_title, "field 'phaseTitle'", TextView.class);
        target.phaseContent = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_rv, "field 'phaseContent'", RecyclerView.class);
        target.editDose = Utils.findRequiredViewAsType(source, R.id.edit_dose, "field 'editDose'", EditText.class);
        // Body-area row: a container, an EditText input and a TextView label.
        target.body_area_ll = Utils.findRequiredViewAsType(source, R.id.body_area_ll, "field 'body_area_ll'", LinearLayout.class);
        target.body_area_less_30_input = Utils.findRequiredViewAsType(source, R.id.body_area_less_30_input, "field 'body_area_less_30_input'", EditText.class);
        target.body_area_less_30_text = Utils.findRequiredViewAsType(source, R.id.body_area_less_30_text, "field 'body_area_less_30_text'", TextView.class);
        // Change-dose-reason block: a LinearLayout container and the RecyclerView holding the
        // reasons.
        target.common_condition_change_dose_reason_linearLayout = Utils.findRequiredViewAsType(source, R.id.common_condition_change_dose_reason_linearLayout, "field 'common_condition_change_dose_reason_linearLayout'", LinearLayout.class);
        target.common_condition_change_dose_reason_rv = Utils.findRequiredViewAsType(source, R.id.common_condition_change_dose_reason_rv, "field 'common_condition_change_dose_reason_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Taken into a local so the fields are cleared after the binding drops its own reference.
        FollowDXNActivity target = this.target;
        // Guards against calling unbind() twice on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the 45 fields bound in the constructor, in the same order. A view added to
        // the constructor needs a matching line here so the activity does not retain it.
        target.infoPhoto = null;
        target.infoName = null;
        target.infoNums = null;
        target.infoProject = null;
        target.infoTel = null;
        target.infoLocation = null;
        target.firstTimeTitleM = null;
        target.firstTimeM = null;
        target.totalTimeTitleM = null;
        target.totalTimeM = null;
        target.startDoseTitleM = null;
        target.startDoseM = null;
        target.selectDate = null;
        target.continue_ll = null;
        target.follow_ll = null;
        target.firstTimeTitle = null;
        target.firstTime = null;
        target.totalTimeTitle = null;
        target.totalTime = null;
        target.startDoseTitle = null;
        target.startDose = null;
        target.isMeetDoctorLl = null;
        target.isMeetDoctorSwitchTv = null;
        target.isMeetDoctorSwitch = null;
        target.caseOfDieaseTitle = null;
        target.caseOfDieaseState = null;
        target.caseOfDieaseSwitch = null;
        target.caseOfDieaseContent = null;
        target.videoLayout = null;
        target.videoState = null;
        target.videoSwitch = null;
        target.videoImage = null;
        target.disqualificationCauses1 = null;
        target.disqualificationCauses2 = null;
        target.commonConditionDisqualificationCause = null;
        target.comment = null;
        target.submitBtn = null;
        target.phaseTitle = null;
        target.phaseContent = null;
        target.editDose = null;
        target.body_area_ll = null;
        target.body_area_less_30_input = null;
        target.body_area_less_30_text = null;
        target.common_condition_change_dose_reason_linearLayout = null;
        // Final field released. After this point, the activity's view fields read null until a new
        // binding is created.
        target.common_condition_change_dose_reason_rv = null;
    }
}
