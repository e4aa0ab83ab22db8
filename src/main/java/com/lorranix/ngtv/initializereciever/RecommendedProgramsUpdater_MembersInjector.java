/*
 * Static setters that each write one supplied dependency straight into a field of a
 * RecommendedProgramsUpdater, so those fields must be visible to this package. Each method is
 * independent, so callers may inject in any order. None checks for null or a repeat call, and a
 * later call simply overwrites the field.
 */
package com.lorranix.ngtv.initializereciever;

import com.lorranix.ngtv.data.database.db.AppDatabase;
import com.lorranix.ngtv.mediateka.MediatekaRemoteApi;

import filters.MediatekaFilters;
import storage.AppStorage;

public final class RecommendedProgramsUpdater_MembersInjector {

  public static void injectAllFiltersMediateka(
    RecommendedProgramsUpdater instance, MediatekaFilters allFiltersMediateka) {
    instance.allFiltersMediateka = allFiltersMediateka;
  }

  public static void injectAppStorage(RecommendedProgramsUpdater instance, AppStorage appStorage) {
    instance.appStorage = appStorage;
  }

  public static void injectChannelWorker(
    RecommendedProgramsUpdater instance, ChannelWorker channelWorker) {
    instance.channelWorker = channelWorker;
  }

  public static void injectDatabase(RecommendedProgramsUpdater instance, AppDatabase database) {
    instance.database = database;
  }

  /**
   * The remote API argument lands in the field named programsRepository, not in one named after
   * this method.
   */
  public static void injectMediatekaRepository(
    RecommendedProgramsUpdater instance, MediatekaRemoteApi programsRepository) {
    instance.programsRepository = programsRepository;
  }

  public static void injectChannelHelper(
    RecommendedProgramsUpdater instance, RecommendChannelHelper recommendChannelHelper) {
    instance.recommendChannelHelper = recommendChannelHelper;
  }
}
