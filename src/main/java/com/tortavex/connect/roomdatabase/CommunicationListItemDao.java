/*
 * Declares the operations on CommunicationListItem rows: bulk and single writes, one-shot reads
 * filtered by user and status, and LiveData queries that emit again whenever the table changes,
 * through the invalidation tracker built in TortavexRoomDataBase_Impl.
 */
package com.tortavex.connect.roomdatabase;

import androidx.lifecycle.LiveData;

import com.tortavex.connect.models.CommunicationListItem;

import java.util.List;

/**
 * Implemented by CommunicationListDaoImpl. TortavexRoomDataBase_Impl creates one instance per
 * database and reuses it.
 */
public interface CommunicationListItemDao {

    void updateList(List<CommunicationListItem> items);

    void insert(CommunicationListItem item);

    void update(CommunicationListItem item);

    void updateAll(List<CommunicationListItem> item);

    List<CommunicationListItem> getAllSnapshot();

    List<CommunicationListItem> getByUserId(String userId);

    List<CommunicationListItem> getByUserIdAndStatus(String userId, String status);

    LiveData<List<CommunicationListItem>> observeAll();

    LiveData<List<CommunicationListItem>> observeAllSorted();

    LiveData<List<CommunicationListItem>> observeByUserId(String userId);

    void deleteAll(List<CommunicationListItem> items);

}
