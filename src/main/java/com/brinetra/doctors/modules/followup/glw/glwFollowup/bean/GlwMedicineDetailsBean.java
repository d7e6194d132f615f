/*
 * Data holder for medicine details. It holds a video file, a confirmed-case file whose dated
 * images sit under contents, a continue-taking flag string, and many lists of Options. Each
 * Options carries one options string, which MutiselectAdapter shows as a row label. Some lists
 * have near-twin names, such as diseaseDiagnosis and disease_diagnosis or treatmentEffect and
 * treatment_effect; these are separate fields with no link between them. The nested types are
 * inner, not static, classes, so each instance needs an enclosing GlwMedicineDetailsBean.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.bean;

import java.util.List;

public class GlwMedicineDetailsBean {

    public VideoFile videoFile;
    public ConfirmedCaseFile confirmedCaseFile;
    public String isSuggestContinueTaking;

    public List<Options> diseaseDiagnosis;
    public List<Options> primaryLesionSite;
    public List<Options> treatmentEffect;
    public List<Options> recommendedDose;
    public List<Options> immunohistochemicalCD34;
    public List<Options> immunohistochemicalCD117;
    public List<Options> immunohistochemicalDOG1;
    public List<Options> videoFileUnqualified;
    public List<Options> fileUnqualified;
    public List<Options> examinationResults;
    public List<Options> immunohistochemicalBcr;
    public List<Options> source;
    public List<Options> PS;
    public List<Options> drug_resistance;
    public List<Options> RAS;
    public List<Options> transfer;
    public List<Options> PD;
    public List<Options> mytn;
    public List<Options> MR;
    public List<Options> CyR;
    public List<Options> kti;
    public List<Options> no_kti;
    public List<Options> disease_diagnosis;
    public List<Options> previous_treatment_history;
    public List<Options> treatment_plan;
    public List<Options> treatment_effect;
    public List<Options> neoplasm;
    public List<Options> RECIST;
    public List<Options> HR;
    public List<Options> tumourType;
    public List<Options> immunohistochemicalPH;
    public List<Options> gene;
    public List<Options> treatment_spec;

    public class Options {
        public String options;
    }

    public class VideoFile {
        public String videoUrl;
        public String imageUrl;
    }

    public class ConfirmedCaseFile {
        public String title;

        public List<ConfirmedContent> contents;

        public class ConfirmedContent {
            public String imageUrl;
            public String date;
        }
    }

}
