/*
 * Integer ids that the binding classes compare in setVariable to route a variable to its setter; a
 * binding returns false for any id it does not handle. Two binding-variable names, ViewModel and
 * viewModel, differ only in case and still get separate ids.
 */
package com.tortavex.connect;

/**
 * The binding-variable ids of the app's layouts, as DataBinderMapperImpl.BrIdLookup names them.
 */
public class BR {
  public static final int _all = 0;
  public static final int calendarViewModel = 1;
  public static final int surveyViewModel = 2;
  public static final int leaderboardViewmodel = 3;
  public static final int keyViewModel = 4;
  /**
   * Matches the literal 5 that the communication detail binding passes to notifyPropertyChanged in
   * setItem, so renumbering this id would leave that call notifying a different variable.
   */
  public static final int categoryData = 5;
  public static final int requestCallbackViewModel = 6;
  public static final int calendarDetailPageViewModel = 7;
  public static final int ViewModel = 8;
  public static final int crosswordComplexityViewmodel = 9;
  public static final int commentItem = 10;
  public static final int physicalDistancingViewModel = 11;
  public static final int dashboardViewModel = 12;
  public static final int rnaiplLoginViewModel = 13;
  public static final int rnaiplLoginPageViewModel = 14;
  /**
   * Likewise matches the literal 15 that setViewModel notifies in that binding.
   */
  public static final int categoryViewModel = 15;
  public static final int qrCodeViewModel = 16;
  public static final int viewModel = 17;
  public static final int communicationCarouselData = 18;
  public static final int recommededData = 19;
  public static final int crosswordViewModel = 20;
  public static final int userFeedbackViewModel = 21;
  public static final int loginViewModel = 22;
  public static final int favouritesViewModel = 23;
}
