/*
 * Binds the views of the continued-treatment follow-up screen to the activity's fields and later
 * releases them. The constructor looks up each view by id under a root view and stores it straight
 * into a field of the activity. unbind() clears those same fields so the activity stops holding
 * the views. The two calls must run in that order, and each only once per binding object: a
 * binding made on the activity's window needs the content view already set, and a second unbind()
 * throws.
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
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.rey.material.widget.Switch;

/**
 * Holds the activity between binding and unbinding, so that unbind() knows whose fields to clear.
 */
public class ContinueStromalTumorActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), then null. A null value is how unbind() detects
     * that it has already run.
     */
    private ContinueStromalTumorActivity target;

    /**
     * Uses the activity's window decor view as the search root, so call this only after the
     * activity has set its content view. Otherwise the required ids are missing and the lookups
     * throw.
     */
    public ContinueStromalTumorActivity_ViewBinding(ContinueStromalTumorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with IllegalStateException, naming the field in its message, when the id
     * is absent under source or the view is not of the given class. The lookups run top to bottom,
     * so a failure partway leaves the fields bound so far already assigned on the activity.
     */
    public ContinueStromalTumorActivity_ViewBinding(ContinueStromalTumorActivity target, View source) {
        // Stored before any lookup so the binding always refers to the activity whose fields it
        // fills.
        this.target = target;

        // Patient header block: a round photo plus text views for the name, number, project/age,
        // phone and location.
        target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
        target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
        target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
        target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
        target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
        target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
        // Title and value text pairs for the first time, total time and starting dose. All of
        // these are display-only TextViews in this screen.
        target.firstTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title, "field 'firstTimeTitle'", TextView.class);
        target.firstTime = Utils.findRequiredViewAsType(source, R.id.glw_first_time, "field 'firstTime'", TextView.class);
        target.totalTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title, "field 'totalTimeTitle'", TextView.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.glw_total_time, "field 'totalTime'", TextView.class);
        target.startDoseTitle = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title, "field 'startDoseTitle'", TextView.class);
        target.startDose = Utils.findRequiredViewAsType(source, R.id.glw_start_dose, "field 'startDose'", TextView.class);
        // Disease-case section: a title, a state label, a toggle switch and a RecyclerView list.
        // The reports section below repeats the same four-part shape with its own ids.
        target.caseOfDieaseTitle = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_title, "field 'caseOfDieaseTitle'", TextView.class);
        target.caseOfDieaseState = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_state, "field 'caseOfDieaseState'", TextView.class);
        target.caseOfDieaseSwitch = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_switch, "field 'caseOfDieaseSwitch'", Switch.class);
        target.caseOfDieaseContent = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_rv_recy, "field 'caseOfDieaseContent'", RecyclerView.class);
        target.reportTitle = Utils.findRequiredViewAsType(source, R.id.common_reports_title, "field 'reportTitle'", TextView.class);
        target.reportState = Utils.findRequiredViewAsType(source, R.id.common_reports_state, "field 'reportState'", TextView.class);
        target.reportSwitch = Utils.findRequiredViewAsType(source, R.id.common_reports_switch, "field 'reportSwitch'", Switch.class);
        target.reportContent = Utils.findRequiredViewAsType(source, R.id.common_reports_rv, "field 'reportContent'", RecyclerView.class);
        // Bound as a LinearLayout, so the view with this id must be a LinearLayout or a subclass
        // of it, or binding fails.
        target.conditionsLayout = Utils.findRequiredViewAsType(source, R.id.conditions_stromal_layout, "field 'conditionsLayout'", LinearLayout.class);
        // The submit control is bound as a TextView, not a Button. Click handling is therefore
        // attached elsewhere, not in this binding.
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);
        // Diagnosis, lesion and examination items each pair a title TextView with a RecyclerView
        // that holds that item's options.
        target.diagnosisTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_diagnosis_title, "field 'diagnosisTitle'", TextView.class);
        target.diagnosisContent = Utils.findRequiredViewAsType(source, R.id.common_condition_diagnosis_rv, "field 'diagnosisContent'", RecyclerView.class);
        target.lesionTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_lesion_title, "field 'lesionTitle'", TextView.class);
        target.lesionContent = Utils.findRequiredViewAsType(source, R.id.common_condition_lesion_rv, "field 'lesionContent'", RecyclerView.class);
        target.stromalTitle = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_title, "field 'stromalTitle'", TextView.class);
        target.cd117Title = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_cd117, "field 'cd117Title'", TextView.class);
        target.cd117Content = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_cd117rv, "field 'cd117Content'", RecyclerView.class);
        target.cd34Title = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_cd34, "field 'cd34Title'", TextView.class);
        target.cd34Content = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_cd34rv, "field 'cd34Content'", RecyclerView.class);
        target.dog1Title = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_dog1, "field 'dog1Title'", TextView.class);
        target.dog1Content = Utils.findRequiredViewAsType(source, R.id.common_stromal_examination_dog1rv, "field 'dog1Content'", RecyclerView.class);
        // Free-text EditText for detection results, read directly by the activity from this field.
        target.detectionInput = Utils.findRequiredViewAsType(source, R.id.common_layout_detection_results, "field 'detectionInput'", EditText.class);
        target.treatmentTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_title, "field 'treatmentTitle'", TextView.class);
        target.treatmentContent = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_rv, "field 'treatmentContent'", RecyclerView.class);
        // Title, state label and switch for this section. Unlike the disease and report sections,
        // no RecyclerView is bound here.
        target.gleevecTitle = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_title, "field 'gleevecTitle'", TextView.class);
        target.gleevecState = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_state, "field 'gleevecState'", TextView.class);
        target.gleevecSwitch = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_switch, "field 'gleevecSwitch'", Switch.class);
        target.phaseTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_title, "field 'phaseTitle'", TextView.class);
        target.phaseContent = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_rv, "field 'phaseContent'", RecyclerView.class);
        // Last field bound. A missing edit_dose id aborts binding only after every earlier field
        // has been set.
        target.editDose = Utils.findRequiredViewAsType(source, R.id.edit_dose, "field 'editDose'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        ContinueStromalTumorActivity target = this.target;
        // A second unbind() on the same binding object throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding itself no longer references the activity.
        this.target = null;

        // Releases each of the 42 fields set in the constructor, in the same order. A field added
        // to the constructor must also be nulled here, or the activity keeps that view after
        // unbinding.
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
        target.caseOfDieaseTitle = null;
        target.caseOfDieaseState = null;
        target.caseOfDieaseSwitch = null;
        target.caseOfDieaseContent = null;
        target.reportTitle = null;
        target.reportState = null;
        target.reportSwitch = null;
        target.reportContent = null;
        target.conditionsLayout = null;
        target.submitBtn = null;
        target.diagnosisTitle = null;
        target.diagnosisContent = null;
        target.lesionTitle = null;
        target.lesionContent = null;
        target.stromalTitle = null;
        target.cd117Title = null;
        target.cd117Content = null;
        target.cd34Title = null;
        target.cd34Content = null;
        target.dog1Title = null;
        target.dog1Content = null;
        target.detectionInput = null;
        target.treatmentTitle = null;
        target.treatmentContent = null;
        target.gleevecTitle = null;
        target.gleevecState = null;
        target.gleevecSwitch = null;
        target.phaseTitle = null;
        target.phaseContent = null;
        target.editDose = null;
    }
}
