/*
 * Plain data holder for follow-up details. It holds a video file, a confirmed-case file with dated
 * images under content, a continue-taking flag kept as a String, and ten option lists whose
 * entries each carry one options string. The nested types are inner classes, so creating one
 * directly needs an enclosing instance.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.bean;

import java.util.List;

public class GlwFollowListDetailsBean {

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

    public class Options {
        public String options;
    }

    public class VideoFile {
        public String videoUrl;
        public String imageUrl;
    }

    public class ConfirmedCaseFile {
        public String title;

        public List<ConfirmedContent> content;

        public class ConfirmedContent {
            public String imageUrl;
            public String date;
        }
    }
}
