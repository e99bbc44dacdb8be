/*
 * Maps a quiz fetch reply from JSON and lets its question data be passed across Android components
 * through a Parcel. The outer QuizResponse holds an ErrorDetail and a QuizResultResponse; that
 * holds a status and a QuizQuestionResponse carrying the quiz's id, title, type, status and a list
 * of QuizQuestionnarie items, each with its own QuizOption list. The three innermost levels
 * implement Parcelable: each writeToParcel writes its fields in a fixed order, and the matching
 * Parcel constructor reads them back in that same order, so the two must always be changed
 * together.
 */
package com.tortavex.connect.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuizResponse {

    @SerializedName("errorDetails")
    private ErrorDetail errorDetail;

    @SerializedName("result")
    private QuizResultResponse quizResultResponse;

    public ErrorDetail getErrorDetail() {
        return errorDetail;
    }

    public QuizResultResponse getQuizResultResponse() {
        return quizResultResponse;
    }

    /**
     * Static nested class, so it can be built without an outer QuizResponse;
     * geQuizQuestionResponse returns the parsed "data" object.
     */
    public static class QuizResultResponse {
        @SerializedName("status")
        private String status;

        @SerializedName("data")
        private QuizQuestionResponse quizQuestionResponse;

        public QuizQuestionResponse geQuizQuestionResponse() {
            return quizQuestionResponse;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Question set for one quiz; Gson fills it through the no-arg constructor, and CREATOR
         * rebuilds it through the Parcel constructor.
         */
        public static class QuizQuestionResponse implements Parcelable {
            @SerializedName("status")
            private String status;

            @SerializedName("_id")
            private String id;

            @SerializedName("title")
            private String title;

            @SerializedName("type")
            private String type;

            @SerializedName("quiz")
            private List<QuizQuestionnarie> quizQuestionnaries;

            /**
             * Parcelable requires this static CREATOR field; Android looks it up to rebuild
             * instances and to size typed arrays in newArray.
             */
            public static final Creator<QuizQuestionResponse> CREATOR = new Creator<QuizQuestionResponse>() {
                @Override
                public QuizQuestionResponse createFromParcel(Parcel parcel) {
                    return new QuizQuestionResponse(parcel);
                }

                @Override
                public QuizQuestionResponse[] newArray(int i) {
                    return new QuizQuestionResponse[i];
                }
            };

            /**
             * No-arg constructor used when Gson or callers build the object; every field starts
             * null.
             */
            public QuizQuestionResponse() {
            }

            /**
             * Reads in the same order writeToParcel writes: the question list first, then status,
             * id, title and type.
             */
            protected QuizQuestionResponse(Parcel parcel) {
                // A fresh list is created first because readList appends into the list it is given
                // rather than returning one.
                quizQuestionnaries = new ArrayList<>();
                // The QuizQuestionnarie class loader lets the Parcel resolve each stored item's
                // class and its CREATOR while reading the list.
                parcel.readList(quizQuestionnaries, QuizQuestionnarie.class.getClassLoader());
                status = parcel.readString();
                id = parcel.readString();
                title = parcel.readString();
                type = parcel.readString();
            }

            public String getId() {
                return id;
            }

            public List<QuizQuestionnarie> getQuizQuestionnarie() {
                return quizQuestionnaries;
            }

            public String getStatus() {
                return status;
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
             * writeList writes each question through writeValue; the field order here must match
             * the Parcel constructor, and the flags argument is not used.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeList(quizQuestionnaries);
                parcel.writeString(status);
                parcel.writeString(id);
                parcel.writeString(title);
                parcel.writeString(type);
            }

            /**
             * One question with its title, id, category and option list; the JSON key "options"
             * fills quizOption.
             */
            public static class QuizQuestionnarie implements Parcelable {

                @SerializedName("question")
                private String questionTitle;

                @SerializedName("_id")
                private String questionId;

                @SerializedName("category")
                private String category;


                @SerializedName("options")
                private List<QuizOption> quizOption;

                public static final Creator<QuizQuestionnarie> CREATOR = new Creator<QuizQuestionnarie>() {
                    @Override
                    public QuizQuestionnarie createFromParcel(Parcel parcel) {
                        return new QuizQuestionnarie(parcel);
                    }

                    @Override
                    public QuizQuestionnarie[] newArray(int i) {
                        return new QuizQuestionnarie[i];
                    }
                };

                public QuizQuestionnarie() {
                }

                /**
                 * Reads the strings first and the option list last, mirroring writeToParcel;
                 * swapping any two reads would shift every field read after them.
                 */
                protected QuizQuestionnarie(Parcel parcel) {
                    questionTitle = parcel.readString();
                    questionId = parcel.readString();
                    category = parcel.readString();

                    // Created before reading for the same reason as in QuizQuestionResponse:
                    // readList fills an existing list.
                    quizOption = new ArrayList<>();
                    parcel.readList(quizOption, QuizOption.class.getClassLoader());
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

                public List<QuizOption> getQuizOption() {
                    return quizOption;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The order must stay title, id, category, options to match the Parcel
                 * constructor.
                 */
                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(questionTitle);
                    parcel.writeString(questionId);
                    parcel.writeString(category);
                    parcel.writeList(quizOption);
                }

                /**
                 * One answer choice: "value" is the text, while "_id" and "id" are two separate
                 * identifiers, all held as strings.
                 */
                public static class QuizOption implements Parcelable {
                    @SerializedName("value")
                    private String option;

                    @SerializedName("_id")
                    private String optionId;

                    @SerializedName("id")
                    private String numberId;

                    public static final Creator<QuizOption> CREATOR = new Creator<QuizOption>() {
                        @Override
                        public QuizOption createFromParcel(Parcel parcel) {
                            return new QuizOption(parcel);
                        }

                        @Override
                        public QuizOption[] newArray(int i) {
                            return new QuizOption[i];
                        }
                    };

                    public QuizOption() {
                    }

                    /**
                     * Reads option, optionId and numberId in the order writeToParcel writes them.
                     */
                    protected QuizOption(Parcel parcel) {
                        option = parcel.readString();
                        optionId = parcel.readString();
                        numberId = parcel.readString();
                    }

                    public String getNumberId() {
                        return numberId;
                    }

                    public String getOption() {
                        return option;
                    }

                    public String getOptionId() {
                        return optionId;
                    }

                    /**
                     * Null strings are written as null and read back as null, so absent ids
                     * survive a round trip.
                     */
                    @Override
                    public void writeToParcel(Parcel parcel, int i) {
                        parcel.writeString(option);
                        parcel.writeString(optionId);
                        parcel.writeString(numberId);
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
