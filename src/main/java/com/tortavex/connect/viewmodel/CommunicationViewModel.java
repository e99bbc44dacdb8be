/*
 * Keeps the Room table of communications in step with the server's article list and exposes it as
 * LiveData. fetchCommunications downloads the list, publishes the NetworkResult through
 * communicationResult, and hands the received items to MergeCommunicationTask, which compares them
 * with the stored rows on a background thread. The merge keeps each stored favourite flag and,
 * when the image URL is unchanged, the stored pre-signed URL, then writes new, matching and
 * vanished rows in three DAO calls. The read methods return either DAO-backed LiveData or, for
 * hasCommunication, a synchronous query result.
 */
package com.tortavex.connect.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tortavex.connect.endpoints.network.ApiException;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.models.CommunicationResponseDataModel;
import com.tortavex.connect.roomdatabase.CommunicationListItemDao;
import com.tortavex.connect.roomdatabase.TortavexRoomDataBase;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Silences the lint warning raised for the non-static AsyncTask subclass below, which keeps a
 * reference to this view model while it runs.
 */
@SuppressLint("StaticFieldLeak")
public class CommunicationViewModel extends BaseViewModel {

    /**
     * Created in the constructor and filled from the Retrofit callbacks with postValue.
     */
    public MutableLiveData<NetworkResult<CommunicationResponseDataModel>> communicationResult;

    private CommunicationListItemDao dao;


    public CommunicationViewModel(Application application) {
        TortavexRoomDataBase db = TortavexRoomDataBase.getInstance(application);
        dao = db.getCommunicationListItemDao();
        communicationResult = new MutableLiveData<>();
    }


    public LiveData<List<CommunicationListItem>> searchLiveCommunications(String userId) {
        // userId must be non-null and is trimmed; the returned LiveData comes straight from the
        // DAO, so changes written by a merge reach its observers.
        return dao.observeByUserId(userId.trim());
    }

    /**
     * A failure or a null resp.body() is reported as an error and leaves the stored communications
     * untouched.
     */
    public void fetchCommunications(){
        final NetworkResult<CommunicationResponseDataModel> response = new NetworkResult<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);
        api.getArticles().enqueue(new Callback<CommunicationResponseDataModel>() {
            @Override
            public void onFailure(Call<CommunicationResponseDataModel> call, Throwable t) {
                response.setError(null, toApiException(t));
                // postValue is allowed from whatever thread the callback runs on.
                communicationResult.postValue(response);
            }

            @Override
            public void onResponse(Call<CommunicationResponseDataModel> call, Response<CommunicationResponseDataModel> resp) {
                if (resp.body() != null) {
                    response.setSuccess(resp.body(), null);
                    // The merge starts before the success is posted but runs in the background, so
                    // observers of communicationResult can see the success before the stored rows
                    // change.
                    new MergeCommunicationTask(dao).execute(resp.body().getCommunicationList());
                } else {
                    response.setError(null, toApiException(new ApiException(ApiException.ErrorType.UNKNOWN_ERROR)));
                }
                communicationResult.postValue(response);
            }

        });

    }

    public LiveData<List<CommunicationListItem>> getStoredCommunications() {
        return dao.observeAllSorted();
    }

    public boolean hasCommunication(String userId){
        // Synchronous query on the calling thread; true when at least one row exists for the
        // trimmed userId.
        List<CommunicationListItem> list =  dao.getByUserId(userId.trim());
        return list.size() > 0;
    }

    public LiveData<List<CommunicationListItem>> getAllCommunications() {
        return dao.observeAll();
    }



    // To Merge CommunicationLists Details
    public class MergeCommunicationTask extends AsyncTask<List<CommunicationListItem>, Void, Void> {

        private CommunicationListItemDao dao;

        /**
         * Private constructor, so only this view model creates merge tasks, always with its own
         * DAO.
         */
        private MergeCommunicationTask(CommunicationListItemDao d) {
            dao = d;
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<CommunicationListItem>... lists) {
            // Only the first list argument is read.
            List<CommunicationListItem> newList = lists[0];
            // Copies the list but not its items, so the setters below change the same objects held
            // in the response body.
            List<CommunicationListItem> _newList = new ArrayList<>(newList);
            List<CommunicationListItem> oldList = dao.getAllSnapshot();
            // An empty server list leaves the table untouched instead of clearing it.
            if(_newList.size() <= 0){
                return null;
            }


            // With nothing stored, the whole server list is written and no comparison is needed.
            if(oldList == null || oldList.size() <= 0){
                dao.updateAll(_newList);
                return null;
            }

            List<CommunicationListItem> toRemove = new ArrayList<>();
            List<CommunicationListItem> common = new ArrayList<>();
            List<CommunicationListItem> toAdd = new ArrayList<>();

            // Find all new communications
            for(CommunicationListItem item : _newList) {
                boolean found = false;
                for (CommunicationListItem old : oldList) {
                    // Items match only on non-null, equal ids; a server item with a null id never
                    // matches and ends up in toAdd.
                    if (item.getId() != null && old.getId() != null && item.getId().equals(old.getId())) {
                        // Communication matching
                        found = true;

                        // Update preSignedUrl if image unchanged
                        if (item.getImageUrl() != null && old.getImageUrl() != null && item.getImageUrl().equals(old.getImageUrl())) {
                            // The stored pre-signed URL is kept only when both image URLs are
                            // non-null and equal; otherwise the server's value stays.
                            item.setPreSignedUrl(old.getPreSignedUrl());
                        }

                        // Update favouriteStatus
                        item.setFavourite_or_not(old.getFavourite_or_not());
                        // The favourite flag has just been copied from the stored row whether or
                        // not the image changed, so the local value survives every refresh.
                        common.add(item);
                        break;
                    }
                }
                if (!found) {
                    // Communication missing
                    toAdd.add(item);
                }
            }

            // Find old communications to be removed
            for(CommunicationListItem old : oldList){
                // Stored rows without an id are never scheduled for removal.
                if(old.getId() == null){
                    continue;
                }

                // found starts true and turns false when the id appears in toAdd or common; a row
                // still true is in neither list and gets deleted.
                boolean found = true;
                // Find in new communications
                for(CommunicationListItem item : toAdd){
                    if(item.getId() != null && old.getId().equals(item.getId())){
                        found = false;
                        break;
                    }
                }

                // Find in common
                for(CommunicationListItem item : common){
                    if(item.getId() != null && old.getId().equals(item.getId())){
                        found = false;
                        break;
                    }
                }

                // Example: stored ids a, b, c and server ids b, d give common [b], toAdd [d] and
                // toRemove [a, c].
                if(found){
                    toRemove.add(old);
                }
            }


            // Update database
            dao.updateAll(toAdd);
            // The three writes are separate DAO calls made in this order: toAdd, then common, then
            // toRemove.
            dao.updateList(common);
            dao.deleteAll(toRemove);


            return null;
        }
    }


}
