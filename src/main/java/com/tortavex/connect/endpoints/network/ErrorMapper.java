package com.tortavex.connect.endpoints.network;

import android.text.TextUtils;

import com.tortavex.connect.models.ErrorBody;
import com.tortavex.connect.models.ErrorDetail;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Helper class to map error details from api response.
 */
public class ErrorMapper<T> {
    /**
     * creates  ApiException object from error code extracted from  error response of api call
     * @param errorBody represents error details from api response
     * @return  ApiException object containing the error details
     */
    private ApiException buildApiException(ErrorBody errorBody) {
        // Codes E00101 to E00104 map in order to ACTIVATE, CLOSE, USER_ATTEND and
        // NO_RECORDS_FOUND, keeping the server message. A null body, a missing detail, an empty
        // code or any other code gives UNKNOWN_ERROR with "Unknown error".
        ApiException exception=null;
        ErrorDetail errorDetail=null;
        if (errorBody != null) {
            errorDetail = errorBody.getErrorDetail();;
        }

        if (errorDetail != null ) {
            String errorCode = errorDetail.getErrorCode();
            if ( errorCode != null && !TextUtils.isEmpty(errorCode)) {



                if (errorCode.equals("E00101")) {
                    exception=new ApiException(ApiException.ErrorType.ACTIVATE,errorDetail.getMessage());
                } else if(errorCode.equals("E00102")) {
                    exception=new ApiException(ApiException.ErrorType.CLOSE,errorDetail.getMessage());
                } else if(errorCode.equals("E00103")) {
                    exception=new ApiException(ApiException.ErrorType.USER_ATTEND,errorDetail.getMessage());
                }else if(errorCode.equals("E00104")) {
                    exception=new ApiException(ApiException.ErrorType.NO_RECORDS_FOUND,errorDetail.getMessage());
                }
            }
        }
        if(exception==null) {
            exception=new ApiException(ApiException.ErrorType.UNKNOWN_ERROR, "Unknown error");

        }
        return exception;
    }

    /**
     * gets network result object with error details
     * @param ex  represents the api exception object
     */
    private NetworkResult<T> wrapException(ApiException ex) {
        NetworkResult<T> result = new NetworkResult<>();
        result.setError(null, ex);
        return result;
    }

    /**
     * maps throwable object to exception object and gets network result object with error details
     */
    public NetworkResult<T> mapThrowable(Call<T> call, Throwable t) {
        NetworkResult<T> networkResult = new NetworkResult<>();
        // Only an ApiException keeps its type, such as NO_INTERNET. Any other throwable becomes
        // UNKNOWN_ERROR with "Unknown Error".
        if (t instanceof ApiException) {
            return wrapException((ApiException) t);
        } else {
            networkResult.setError(null,new ApiException(ApiException.ErrorType.UNKNOWN_ERROR, "Unknown Error"));
        }
        return networkResult;
    }

    /**
     * maps  api response  object to exception object and gets network result object with error details
     */
    @SuppressWarnings("unchecked")
    public NetworkResult<T> mapResponse(Response<T> result, ErrorDetail error) {
        NetworkResult<T> networkResult = new NetworkResult<>();
        ApiException apiException=null;
        ErrorBody errorBody=null;
        // Only 200 and 201 from result.code() can succeed, and only with non-null data. Any other
        // value goes to the else branch.
        if(result.code() == 200){
            T data = result.body();

            if(data!=null) {
                networkResult.setSuccess(result.body(), null);
                return networkResult;
            }else{
                String errorMessage="Unknown error";
                if(result.errorBody()!=null) {
                    errorMessage = extractErrorMessage(result.errorBody());
                } else{
                    errorMessage = "Unknown error";
                }
                apiException=new ApiException(ApiException.ErrorType.UNKNOWN_ERROR, errorMessage);
            }
        }else if(result.code()==201)
        {
            T data = result.body();
            if(data!=null) {
                networkResult.setSuccess(result.body(), null);
                return networkResult;
            }else{

                String errorMessage="Unknown error";
                if(result.errorBody()!=null) {
                    errorMessage = extractErrorMessage(result.errorBody());
                } else{
                    errorMessage = "Unknown error";
                }
                apiException=new ApiException(ApiException.ErrorType.UNKNOWN_ERROR,errorMessage);
            }
        }
        else{
            // Any failure here, including a null result.errorBody(), leaves errorBody null, which
            // buildApiException turns into UNKNOWN_ERROR.
            try {

                errorBody = new com.google.gson.Gson().fromJson(result.errorBody().string(),ErrorBody.class);
            }catch(Exception e){

            }

            apiException=buildApiException(errorBody);
        }

        networkResult.setError(null, apiException);
        return networkResult;

    }

    /**
     * extracts the error details from the api response.
     * @param responseBody represents  api response
     */
    public String extractErrorMessage(ResponseBody responseBody) {
        try {
            // A present errorDetails wins even without a message: {"errorDetails":{},"message":"x"}
            // returns "", not "x". Invalid JSON also returns "", so the exception message can be
            // empty rather than "Unknown error".
            String  errorString =new String(responseBody.bytes());
            if(!TextUtils.isEmpty(errorString))
            {
                JSONObject   errorObject =new JSONObject(errorString);
                JSONObject errorDetailObject=errorObject.optJSONObject("errorDetails");
                if(errorDetailObject!=null)
                {
                    return  errorDetailObject.optString("message");
                }else {
                    if(!TextUtils.isEmpty(errorObject.optString("message")))
                    {
                        return  errorObject.optString("message");
                    }
                }

            }
        }catch (Exception e){
            e.getMessage();
        }
        return "";
    }
}
