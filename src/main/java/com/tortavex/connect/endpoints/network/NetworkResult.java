package com.tortavex.connect.endpoints.network;

/**
 * Helper class to represent the result of async operations like network api calls/ io operations.
 */
public class NetworkResult<T> {

    /**
     * Network api call status represents two values status.SUCCESS or status.ERROR
     */
    public enum Status { SUCCESS, ERROR }

    /**
     * status stays null until setError or setSuccess is called. Both setters take data and error,
     * so an ERROR result may carry data and a SUCCESS result an exception.
     */
    private   Status status;
    private  T  data;
    private ApiException error;


    public  T  getData(){
        return data;
    }

    public  void setError(T data,ApiException error){

        this.status = Status.ERROR;
        this.data=data;
        this.error=error;
    }

    public ApiException  getError(){
        return  error;
    }

    public  void setSuccess(T data,ApiException error){

        this.status = Status.SUCCESS;
        this.data=data;
        this.error=error;
    }

    public Status getStatus() {
        return status;
    }

}
