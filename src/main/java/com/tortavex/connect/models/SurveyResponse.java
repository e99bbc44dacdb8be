/*
 * Maps a survey fetch reply and lets its question data be passed through a Parcel. SurveyResponse
 * holds an ErrorDetail and a SurveyResultResponse; that holds a status and a
 * SurveyQuestionResponse with an id, title, type, status and a list of SurveyQuestionnarie items,
 * each with its own SurveyOption list. The three Parcelable levels use writeTypedList and
 * createTypedArrayList with each element type's CREATOR, so no class names or class loaders go
 * into the parcel, and the reader must already know the element type.
 */
package com.tortavex.connect.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyResponse {

    @SerializedName("errorDetails")
    private ErrorDetail errorDetail;

    @SerializedName("result")
    private SurveyResultResponse surveyResultResponse;

    public ErrorDetail getErrorDetail() {
        return errorDetail;
    }

    public SurveyResultResponse getSurveyResultResponse() {
        return surveyResultResponse;
    }

    /**
     * Static nested class, so it can be built without an outer SurveyResponse;
     * getSurveyQuestionResponse returns the parsed "data" object.
     */
    public static class SurveyResultResponse {
        @SerializedName("status")
        private String status;

        @SerializedName("data")
        private SurveyQuestionResponse surveyQuestionResponse;

        public String getStatus() {
            return status;
        }

        public SurveyQuestionResponse getSurveyQuestionResponse() {
            return surveyQuestionResponse;
        }

        /**
         * Question set for one survey; Gson fills it through the no-arg constructor, and CREATOR
         * rebuilds it through the Parcel constructor.
         */
        public static class SurveyQuestionResponse implements Parcelable {
            @SerializedName("status")
            private String status;

            @SerializedName("_id")
            private String id;

            @SerializedName("title")
            private String title;

            @SerializedName("type")
            private String type;

            @SerializedName("questionnaire")
            private List<SurveyQuestionnarie> surveyQuestionnarie;

            /**
             * Android reads this static CREATOR to rebuild instances from a Parcel and to size
             * typed arrays in newArray.
             */
            public static final Creator<SurveyQuestionResponse> CREATOR = new Creator<SurveyQuestionResponse>() {
                @Override
                public SurveyQuestionResponse createFromParcel(Parcel parcel) {
                    return new SurveyQuestionResponse(parcel);
                }

                @Override
                public SurveyQuestionResponse[] newArray(int i) {
                    return new SurveyQuestionResponse[i];
                }
            };

            /**
             * No-arg constructor used when Gson or callers build the object; every field starts
             * null.
             */
            public SurveyQuestionResponse() {
            }

            /**
             * Reads the questionnaire list, then status, id, title and type, the exact order
             * writeToParcel writes them.
             */
            protected SurveyQuestionResponse(Parcel parcel) {
                // createTypedArrayList returns null when a null list was written, so a survey
                // parceled without questions comes back with a null list, not an empty one.
                surveyQuestionnarie = parcel.createTypedArrayList(SurveyQuestionnarie.CREATOR);
                status = parcel.readString();
                id = parcel.readString();
                title = parcel.readString();
                type = parcel.readString();
            }

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public List<SurveyQuestionnarie> getSurveyQuestionnarie() {
                return surveyQuestionnarie;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            /**
             * 0 means the contents hold no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * writeTypedList writes each item through SurveyQuestionnarie.writeToParcel without
             * its class name; the Parcel constructor reads fields back in exactly this order.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeTypedList(surveyQuestionnarie);
                parcel.writeString(status);
                parcel.writeString(id);
                parcel.writeString(title);
                parcel.writeString(type);
            }

            /**
             * One survey question; its options come from the JSON key "option", singular, unlike
             * the quiz's "options".
             */
            public static class SurveyQuestionnarie implements Parcelable {

                @SerializedName("question")
                private String questionTitle;

                @SerializedName("_id")
                private String questionId;

                @SerializedName("category")
                private String category;


                @SerializedName("option")
                private List<SurveyOption> surveyOption;

                public static final Creator<SurveyQuestionnarie> CREATOR = new Creator<SurveyQuestionnarie>() {
                    @Override
                    public SurveyQuestionnarie createFromParcel(Parcel parcel) {
                        return new SurveyQuestionnarie(parcel);
                    }

                    @Override
                    public SurveyQuestionnarie[] newArray(int i) {
                        return new SurveyQuestionnarie[i];
                    }
                };

                public SurveyQuestionnarie() {
                }

                /**
                 * Strings are read before the option list, matching writeToParcel; if the two
                 * orders differ, every later field is read from the wrong bytes.
                 */
                protected SurveyQuestionnarie(Parcel parcel) {
                    questionTitle = parcel.readString();
                    questionId = parcel.readString();
                    category = parcel.readString();

                    // Uses SurveyOption.CREATOR directly, so the element type is fixed here rather
                    // than read from the parcel.
                    surveyOption = parcel.createTypedArrayList(SurveyOption.CREATOR);
                }

                public String getCategory() {
                    return category;
                }

                public String getQuestionId() {
                    return questionId;
                }

                public String getQuestionTitle() {
                    return questionTitle;
                }

                public List<SurveyOption> getSurveyOption() {
                    return surveyOption;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Keep the order title, id, category, options; the Parcel constructor depends on
                 * it.
                 */
                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(questionTitle);
                    parcel.writeString(questionId);
                    parcel.writeString(category);
                    parcel.writeTypedList(surveyOption);
                }

                /**
                 * One survey choice, with its text under "value" and its id under "_id"; unlike
                 * quiz options it has no numeric "id" field.
                 */
                public static class SurveyOption implements Parcelable {
                    @SerializedName("value")
                    private String option;

                    @SerializedName("_id")
                    private String optionId;

                    public static final Creator<SurveyOption> CREATOR = new Creator<SurveyOption>() {
                        @Override
                        public SurveyOption createFromParcel(Parcel parcel) {
                            return new SurveyOption(parcel);
                        }

                        @Override
                        public SurveyOption[] newArray(int i) {
                            return new SurveyOption[i];
                        }
                    };

                    public SurveyOption() {
                    }

                    /**
                     * Reads option, then optionId, the order writeToParcel uses.
                     */
                    protected SurveyOption(Parcel parcel) {
                        option = parcel.readString();
                        optionId = parcel.readString();
                    }

                    public String getOption() {
                        return option;
                    }

                    public String getOptionId() {
                        return optionId;
                    }

                    /**
                     * Either string may be null; writeString and readString carry null through
                     * unchanged.
                     */
                    @Override
                    public void writeToParcel(Parcel parcel, int i) {
                        parcel.writeString(option);
                        parcel.writeString(optionId);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }
            }
        }
    }
}
