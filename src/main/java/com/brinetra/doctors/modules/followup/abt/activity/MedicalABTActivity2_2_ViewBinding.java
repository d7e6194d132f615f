/*
 * Connects each view in MedicalABTActivity2_2's layout to a matching field on the activity, and
 * later clears those fields again. The constructor looks up every view by resource id under a root
 * view, checks its class and stores it on the target. unbind drops the target and nulls each field
 * the constructor set. The calls must run in order: construct once after the layout exists, then
 * call unbind at most once, because a second call throws.
 */
package com.brinetra.doctors.modules.followup.abt.activity;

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
import com.rey.material.widget.Switch;

public class MedicalABTActivity2_2_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled. unbind sets it to null, and that null is the
     * only sign that the bindings were already cleared.
     */
    private MedicalABTActivity2_2 target;

    /**
     * Uses the window's decor view as the search root, so the whole window is searched. The
     * activity's content view must already be set, or the first required lookup finds nothing and
     * throws. A null target fails with a NullPointerException at getWindow().
     */
    public MedicalABTActivity2_2_ViewBinding(MedicalABTActivity2_2 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. An id absent under source, or a view of an incompatible class,
     * throws from the constructor. Fields assigned before the failing line stay set on the target,
     * and the caller never receives this binder. For example, if the layout declared other_et as a
     * plain TextView, the EditText cast would fail and the error would name field 'other_et'.
     */
    public MedicalABTActivity2_2_ViewBinding(MedicalABTActivity2_2 target, View source) {
        // Storing the target before any lookup keeps unbind's null check meaningful once
        // construction finishes.
        this.target = target;

        // The quoted text is only used in the exception message when the view is missing or has
        // the wrong type. It does not affect which view is found.
        target.change_tv = Utils.findRequiredViewAsType(source, R.id.change_tv, "field 'change_tv'", TextView.class);
        // The field names here differ from their ids (infoPhoto comes from base_info_photo,
        // infoTel from base_info_phone_tv). When renaming, follow the R.id value, not the field
        // name.
        target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
        target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
        target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
        target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
        target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
        target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
        target.firstTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title_m, "field 'firstTimeTitleM'", TextView.class);
        target.firstTimeM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_m, "field 'firstTimeM'", TextView.class);
        target.startDoseTitleM = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title_m, "field 'startDoseTitleM'", TextView.class);
        target.glw_start_time_m = Utils.findRequiredViewAsType(source, R.id.glw_start_time_m, "field 'glw_start_time_m'", TextView.class);
        target.source_ll = Utils.findRequiredViewAsType(source, R.id.source_ll, "field 'source_ll'", LinearLayout.class);
        // RecyclerViews are only located here. Their adapters and layout managers are not set, so
        // the activity must do that before the lists show anything.
        target.source_rv = Utils.findRequiredViewAsType(source, R.id.source_rv, "field 'source_rv'", RecyclerView.class);
        target.disease_diagnosis_ll = Utils.findRequiredViewAsType(source, R.id.disease_diagnosis_ll, "field 'disease_diagnosis_ll'", LinearLayout.class);
        target.disease_diagnosis_rv = Utils.findRequiredViewAsType(source, R.id.disease_diagnosis_rv, "field 'disease_diagnosis_rv'", RecyclerView.class);
        target.type_ll = Utils.findRequiredViewAsType(source, R.id.type_ll, "field 'type_ll'", LinearLayout.class);
        target.adenocarcinoma_tv = Utils.findRequiredViewAsType(source, R.id.adenocarcinoma_tv, "field 'adenocarcinoma_tv'", TextView.class);
        target.other_tv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'other_tv'", TextView.class);
        // The declared class is checked with a cast. Any subclass of EditText in the layout
        // passes, while a sibling TextView type fails.
        target.other_et = Utils.findRequiredViewAsType(source, R.id.other_et, "field 'other_et'", EditText.class);
        target.gene_detection_ll = Utils.findRequiredViewAsType(source, R.id.gene_detection_ll, "field 'gene_detection_ll'", LinearLayout.class);
        target.transfer_state = Utils.findRequiredViewAsType(source, R.id.transfer_state, "field 'transfer_state'", TextView.class);
        // This Switch is the com.rey.material widget, not android.widget.Switch. The layout
        // element must be that class or a subclass, otherwise construction throws.
        target.transfer_switch = Utils.findRequiredViewAsType(source, R.id.transfer_switch, "field 'transfer_switch'", Switch.class);
        target.transfer_rv_recy = Utils.findRequiredViewAsType(source, R.id.transfer_rv_recy, "field 'transfer_rv_recy'", RecyclerView.class);
        target.focus_ll = Utils.findRequiredViewAsType(source, R.id.focus_ll, "field 'focus_ll'", LinearLayout.class);
        target.focus_tv = Utils.findRequiredViewAsType(source, R.id.focus_tv, "field 'focus_tv'", TextView.class);
        target.focus_switch = Utils.findRequiredViewAsType(source, R.id.focus_switch, "field 'focus_switch'", Switch.class);
        target.lld_ll = Utils.findRequiredViewAsType(source, R.id.lld_ll, "field 'lld_ll'", LinearLayout.class);
        target.lld_tv = Utils.findRequiredViewAsType(source, R.id.lld_tv, "field 'lld_tv'", TextView.class);
        target.lld_switch = Utils.findRequiredViewAsType(source, R.id.lld_switch, "field 'lld_switch'", Switch.class);
        target.unite_ll = Utils.findRequiredViewAsType(source, R.id.unite_ll, "field 'unite_ll'", LinearLayout.class);
        target.unite_tv = Utils.findRequiredViewAsType(source, R.id.unite_tv, "field 'unite_tv'", TextView.class);
        target.unite_switch = Utils.findRequiredViewAsType(source, R.id.unite_switch, "field 'unite_switch'", Switch.class);
        target.neoplasm_staging_ll = Utils.findRequiredViewAsType(source, R.id.neoplasm_staging_ll, "field 'neoplasm_staging_ll'", LinearLayout.class);
        // RAS_rv and TNM_ll are used as they stand. Like the other lists, RAS_rv gets no adapter
        // here.
        target.RAS_rv = Utils.findRequiredViewAsType(source, R.id.RAS_rv, "field 'RAS_rv'", RecyclerView.class);
        target.TNM_ll = Utils.findRequiredViewAsType(source, R.id.TNM_ll, "field 'TNM_ll'", LinearLayout.class);
        // t_et, n_et and m_et are three separate required EditTexts. All three ids must exist
        // under source even if the activity hides some of them.
        target.t_et = Utils.findRequiredViewAsType(source, R.id.t_et, "field 't_et'", EditText.class);
        target.n_et = Utils.findRequiredViewAsType(source, R.id.n_et, "field 'n_et'", EditText.class);
        target.m_et = Utils.findRequiredViewAsType(source, R.id.m_et, "field 'm_et'", EditText.class);
        target.power_ll = Utils.findRequiredViewAsType(source, R.id.power_ll, "field 'power_ll'", LinearLayout.class);
        target.power_rv = Utils.findRequiredViewAsType(source, R.id.power_rv, "field 'power_rv'", RecyclerView.class);
        target.frist_abt_ll = Utils.findRequiredViewAsType(source, R.id.frist_abt_ll, "field 'frist_abt_ll'", LinearLayout.class);
        target.frist_singular_tv = Utils.findRequiredViewAsType(source, R.id.frist_singular_tv, "field 'frist_singular_tv'", TextView.class);
        // The frist_singular and suggest_singular groups each bind four EditTexts in numbered
        // order. Adding a fifth needs a new field, a lookup here and a matching null in unbind.
        target.frist_singular1 = Utils.findRequiredViewAsType(source, R.id.frist_singular1, "field 'frist_singular1'", EditText.class);
        target.frist_singular2 = Utils.findRequiredViewAsType(source, R.id.frist_singular2, "field 'frist_singular2'", EditText.class);
        target.frist_singular3 = Utils.findRequiredViewAsType(source, R.id.frist_singular3, "field 'frist_singular3'", EditText.class);
        target.frist_singular4 = Utils.findRequiredViewAsType(source, R.id.frist_singular4, "field 'frist_singular4'", EditText.class);
        target.frist_even_numbers_tv = Utils.findRequiredViewAsType(source, R.id.frist_even_numbers_tv, "field 'frist_even_numbers_tv'", TextView.class);
        target.frist_even_numbers = Utils.findRequiredViewAsType(source, R.id.frist_even_numbers, "field 'frist_even_numbers'", EditText.class);
        target.frist_even_numbers2 = Utils.findRequiredViewAsType(source, R.id.frist_even_numbers2, "field 'frist_even_numbers2'", EditText.class);
        target.suggest_abt_ll = Utils.findRequiredViewAsType(source, R.id.suggest_abt_ll, "field 'suggest_abt_ll'", LinearLayout.class);
        target.singular_tv = Utils.findRequiredViewAsType(source, R.id.singular_tv, "field 'singular_tv'", TextView.class);
        target.suggest_singular1 = Utils.findRequiredViewAsType(source, R.id.suggest_singular1, "field 'suggest_singular1'", EditText.class);
        target.suggest_singular2 = Utils.findRequiredViewAsType(source, R.id.suggest_singular2, "field 'suggest_singular2'", EditText.class);
        target.suggest_singular3 = Utils.findRequiredViewAsType(source, R.id.suggest_singular3, "field 'suggest_singular3'", EditText.class);
        target.suggest_singular4 = Utils.findRequiredViewAsType(source, R.id.suggest_singular4, "field 'suggest_singular4'", EditText.class);
        target.even_numbers_tv = Utils.findRequiredViewAsType(source, R.id.even_numbers_tv, "field 'even_numbers_tv'", TextView.class);
        target.even_numbers = Utils.findRequiredViewAsType(source, R.id.even_numbers, "field 'even_numbers'", EditText.class);
        target.even_numbers2 = Utils.findRequiredViewAsType(source, R.id.even_numbers2, "field 'even_numbers2'", EditText.class);
        // comment must be the custom ContainsEmojiEditText class or a subclass. A standard
        // EditText in the layout fails the cast.
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ContainsEmojiEditText.class);
        // submitBtn is bound to the shared id common_layout_submit_btn. It is typed as TextView,
        // so a Button, which extends TextView, also satisfies the check.
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);
        // The disqualification-cause views are bound like the rest. They must be present under
        // source no matter how the activity sets their visibility.
        target.commonConditionDisqualificationCauseLl = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause_ll, "field 'commonConditionDisqualificationCauseLl'", LinearLayout.class);
        target.disqualificationCauses1 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes1, "field 'disqualificationCauses1'", TextView.class);
        target.disqualificationCauses2 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes2, "field 'disqualificationCauses2'", TextView.class);
        target.commonConditionDisqualificationCause = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause, "field 'commonConditionDisqualificationCause'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying into a local lets the field be cleared before the per-view nulling, while the
        // local still reaches the activity.
        MedicalABTActivity2_2 target = this.target;
        // A second call sees the null left by the first one and throws IllegalStateException
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing first means that even if the nulling below were cut short, a later call still
        // reports the bindings as already cleared.
        this.target = null;

        // Nulls exactly the fields the constructor assigned, in the same order. Keep both lists in
        // step: a field bound but not nulled here keeps its view referenced after unbind.
        target.change_tv = null;
        target.infoPhoto = null;
        target.infoName = null;
        target.infoNums = null;
        target.infoProject = null;
        target.infoTel = null;
        target.infoLocation = null;
        target.firstTimeTitleM = null;
        target.firstTimeM = null;
        target.startDoseTitleM = null;
        target.glw_start_time_m = null;
        target.source_ll = null;
        target.source_rv = null;
        target.disease_diagnosis_ll = null;
        target.disease_diagnosis_rv = null;
        target.type_ll = null;
        target.adenocarcinoma_tv = null;
        target.other_tv = null;
        target.other_et = null;
        target.gene_detection_ll = null;
        target.transfer_state = null;
        target.transfer_switch = null;
        target.transfer_rv_recy = null;
        target.focus_ll = null;
        target.focus_tv = null;
        target.focus_switch = null;
        target.lld_ll = null;
        target.lld_tv = null;
        target.lld_switch = null;
        target.unite_ll = null;
        target.unite_tv = null;
        target.unite_switch = null;
        target.neoplasm_staging_ll = null;
        target.RAS_rv = null;
        target.TNM_ll = null;
        target.t_et = null;
        target.n_et = null;
        target.m_et = null;
        target.power_ll = null;
        target.power_rv = null;
        target.frist_abt_ll = null;
        target.frist_singular_tv = null;
        target.frist_singular1 = null;
        target.frist_singular2 = null;
        target.frist_singular3 = null;
        target.frist_singular4 = null;
        target.frist_even_numbers_tv = null;
        target.frist_even_numbers = null;
        target.frist_even_numbers2 = null;
        target.suggest_abt_ll = null;
        target.singular_tv = null;
        target.suggest_singular1 = null;
        target.suggest_singular2 = null;
        target.suggest_singular3 = null;
        target.suggest_singular4 = null;
        target.even_numbers_tv = null;
        target.even_numbers = null;
        target.even_numbers2 = null;
        target.comment = null;
        target.submitBtn = null;
        target.commonConditionDisqualificationCauseLl = null;
        target.disqualificationCauses1 = null;
        target.disqualificationCauses2 = null;
        // Last field cleared. The activity itself is no longer referenced from this binder,
        // because this.target was set to null above.
        target.commonConditionDisqualificationCause = null;
    }
}
