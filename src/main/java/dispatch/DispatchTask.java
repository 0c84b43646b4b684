/*
 * A Runnable with an integer kind and four untyped argument slots, whose run method switches on
 * the kind to do one of many unrelated deferred jobs. The jobs are: loading four ad formats,
 * preloading an ad unit, fetching a cache entry through a binder service into a future, releasing
 * an audio track, saving WorkManager progress, reopening a cascading submenu, logging
 * model-download and system-info events, and setting a view's pivot. Each branch casts the slots
 * to the types it expects, so the caller must put matching objects in matching slots; a wrong
 * pairing fails with ClassCastException only when run executes. The three constructors differ only
 * in how their parameters map onto the slots.
 */
package dispatch;

import shared.CacheConnection;
import shared.Optional;

import response.LogEventWrapper;

import adrequest.AdRequestConfig;

import source.RemoteModel;

import modelstore.TimestampStore;

import logging.SystemInfoBuilder;

import locales.LocaleIterator;
import locales.LocaleListWrapper;

import logutil.Log;

import adcallback.AdLoadCallback;

import adpreload.DequeReporter;
import adpreload.AdSession;
import adpreload.AdContext;
import adpreload.PreloadRegistry;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;

import audio.AudioSinkConfig;

import androidx.work.impl.WorkDatabase;

import app.common.Dispatcher;

import com.google.android.gms.internal.ads.K6_2;
import com.google.android.gms.internal.ads.Kq;
import com.google.android.gms.internal.ads.Ld;
import com.google.android.gms.internal.ads.M6_2;
import com.google.android.gms.internal.ads.N6_2;
import com.google.android.gms.internal.ads.O6_2;
import com.google.android.gms.internal.ads.P6_2;
import com.google.android.gms.internal.ads.Q6_2;
import com.google.android.gms.internal.ads.R6_2;
import com.google.android.gms.internal.ads.RF;
import com.google.android.gms.internal.ads.Rq;
import com.google.android.gms.internal.ads.Y5_2;
import com.google.android.gms.internal.ads.Zd;
import com.google.android.gms.internal.ads.a6_2;
import com.google.android.gms.internal.ads.bm;
import com.google.android.gms.internal.ads.co;
import com.google.android.gms.internal.ads.er;
import com.google.android.gms.internal.ads.fn;
import com.google.android.gms.internal.ads.gd;
import com.google.android.gms.internal.ads.hq;
import com.google.android.gms.internal.ads.ld;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.rl;
import com.google.android.gms.internal.ads.sc;
import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.ads.wa;
import com.google.android.gms.internal.ads.y2_2;

import common.DefaultStrings;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;

import dao.SlotHolder;

import app.dispatch3.LogEventBuilder;

import download.DownloadEventBuilder;

import androidx.work.impl.utils.futures.SettableFuture;

import ids.IdFactory;

import workprogress.WorkProgressUpdater;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.internal.Ref.ObjectRef;

import menu.CascadingPopup;
import menu.MenuHolder;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import modelholder.ModelHolder;

import modelevents.ModelStatus;
import modelevents.ModelKind;
import modelevents.DownloadStatus;
import modelevents.ModelEvent;
import modelevents.ModelType;
import modelevents.ModelSourceKind;
import modelevents.ModelOptions;
import modelevents.ModelTask;
import modelevents.ModelDescriptor;
import modelevents.TranslateDownloadLogger;
import modelevents.TranslateLogs;

import modellog.DownloadKind;
import modellog.EventWrapper;
import modellog.ModelCategory;
import modellog.ModelSourceType;
import modellog.OptionsWrapper;
import modellog.DescriptorWrapper;
import modellog.ModelInfo;
import modellog.CommonDownloadLogger;
import modellog.StringUtils;
import util.ChildContexts;
import modellog.ModelTypeMapping;
import modellog.CommonLogs;
import modellog.ModelRecord;

import serialization.DeserializeInput;

import provider.SystemInfoLogger;
import provider.ProviderInfo;
import platform.ImmutableLists;
import platform.ImmutableList;
import provider.ValueSource;

import pivot.PivotHolder;
import pivot.PivotValue;

import remotemodel.ModelSource;

import androidx.room.RoomDatabase;

import androidx.work.Logger;
import androidx.work.Data;
import androidx.work.WorkInfo;

import androidx.work.impl.model.WorkProgressDao;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;

import wrappers.ObjectWrapper;

public final class DispatchTask implements Runnable {
  /**
   * Values 0 to 14 have their own cases in run; every other value, including negatives, falls
   * through to the default pivot branch.
   */
  public final int kind;
  /**
   * The slots are typed Object and are cast per kind, so one slot holds different types from kind
   * to kind, for example a Context for the ad loads but an AudioTrack for kind 8.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  /**
   * Parameter order differs from slot order: the String goes to second and the Enum to fourth.
   * This is the layout that kinds 12 and 14 read, with a String from second and a kind value from
   * fourth.
   */
  public DispatchTask(Object first, Object third, Enum fourth, String second, int kind) {
    this.kind = kind;
    this.first = first;
    this.third = third;
    this.fourth = fourth;
    this.second = second;
  }

  /**
   * Stores each argument in the slot of the same name.
   */
  public DispatchTask(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  /**
   * The first parameter lands in the fourth slot and the rest shift down by one; the boolean only
   * distinguishes this signature from the one above and is not stored.
   */
  public DispatchTask(Object fourth, Object first, Object second, Object third, int kind, boolean overload) {
    this.kind = kind;
    this.fourth = fourth;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Fills a SystemInfoBuilder from logger state and the holder in third, then hands the wrapper to
   * the logger's EventLogger; the holder's kind is set to the value source first.
   */
  private void logEvent() {
    SystemInfoLogger systemInfoLogger = (SystemInfoLogger)this.first;
    LogEventWrapper eventWrapper = (LogEventWrapper)this.third;
    ValueSource valueSource = (ValueSource)this.fourth;
    String sourceLanguage = (String)this.second;
    // getClass() acts as a null check, so a null first slot throws NullPointerException before the
    // holder is touched.
    systemInfoLogger.getClass();
    ModelHolder holder = (ModelHolder)eventWrapper.holder;
    holder.kind = valueSource;
    ProviderInfo providerInfo = (ProviderInfo)holder.info;
    String country;
    // A missing ProviderInfo or a null or empty id both give "NA" as the effective country.
    if (providerInfo != null && !StringUtils.isNullOrEmpty(country = providerInfo.id)) {
      Preconditions.checkNotNull(country);
    } else {
      country = "NA";
    }
    SystemInfoBuilder systemInfo = new SystemInfoBuilder();
    systemInfo.appId = systemInfoLogger.appId;
    systemInfo.appVersion = systemInfoLogger.appVersion;
    ImmutableList languages;
    // Language tags are built once per process and cached in a static field. Holding the class
    // lock means concurrent first calls build the list only once, and later calls reuse it even if
    // the system locales have changed since.
    synchronized (SystemInfoLogger.class) {
      languages = SystemInfoLogger.languages;
      if (languages == null) {
        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        LocaleIterator iterator = new LocaleIterator(new LocaleListWrapper(locales));
        // The buffer starts with room for four tags, and the loop appends one tag per locale,
        // growing the array whenever the next count would not fit.
        Object[] tags = new Object[4];
        int index = 0;
        int count = 0;
        while (index < iterator.size()) {
          Locale locale = iterator.get(index);
          String tag = locale.toLanguageTag();
          // getClass() is a null check, so a null tag throws instead of entering the list.
          tag.getClass();
          int needed = count + 1;
          int length = tags.length;
          if (length < needed) {
            // grow the buffer by about half, capped at Integer.MAX_VALUE on overflow
            int newLength = length + (length >> 1) + 1;
            // If half-growth still falls short, the size becomes twice the highest one bit of
            // count. For length 4 and count 4, needed is 5 and newLength is 4+2+1=7, so this
            // branch is skipped and sizes go 4, 7, 11, 17.
            if (newLength < needed) {
              int highestOneBit = Integer.highestOneBit(count);
              newLength = highestOneBit + highestOneBit;
            }
            if (newLength < 0) {
              newLength = Integer.MAX_VALUE;
            }
            tags = Arrays.copyOf(tags, newLength);
          }
          tags[count] = tag;
          index++;
          count = needed;
        }
        // count tells the list how many leading entries of the array are filled; any spare
        // capacity beyond it is not part of the result.
        languages = ImmutableLists.of(count, tags);
        SystemInfoLogger.languages = languages;
      }
    }
    systemInfo.languageIds = languages;
    systemInfo.useOsLanguageIds = Boolean.TRUE;
    systemInfo.effectiveCountry = country;
    systemInfo.sourceLanguageId = sourceLanguage;
    // The platform override wins when present; otherwise platformSource supplies the value. The
    // version is always 10.
    systemInfo.platform = systemInfoLogger.platformOverride.isPresent() ? (String)systemInfoLogger.platformOverride.get() : systemInfoLogger.platformSource.value();
    systemInfo.version = 10;
    systemInfo.sdkType = systemInfoLogger.sdkType;
    eventWrapper.event = systemInfo;
    systemInfoLogger.logger.log(eventWrapper);
  }

  @Override
  public final void run() {
    switch (this.kind) {
      // Kinds 0, 1, 4 and 5 share one layout: Context, ad unit id, request config and callback. An
      // IllegalStateException from the loader is reported through sc with a label naming the ad
      // format and is not rethrown; other exceptions propagate out of run.
      case 0: {
        Context context = (Context)this.first;
        String adUnitId = (String)this.second;
        AdRequestConfig config = (AdRequestConfig)this.third;
        bm callback = (bm)this.fourth;
        try {
          new y2_2(context, adUnitId, config.request, callback).a();
        } catch (IllegalStateException exception) {
          sc.a(context).d("AppOpenAd.load", exception);
        }
        return;
      }
      // Same pattern as kind 0, but the callback is an AdLoadCallback passed to d together with
      // the request.
      case 1: {
        Context context = (Context)this.first;
        String adUnitId = (String)this.second;
        AdRequestConfig config = (AdRequestConfig)this.third;
        AdLoadCallback callback = (AdLoadCallback)this.fourth;
        try {
          new wa(context, adUnitId).d(config.request, callback);
        } catch (IllegalStateException exception) {
          sc.a(context).d("InterstitialAd.load", exception);
        }
        return;
      }
      // Preloads only when the ad unit id is not already in the registry's loaded set and the
      // context is not disabled, so a repeated id is skipped.
      case 2: {
        AdContext adContext = (AdContext)this.first;
        String adUnitId = (String)this.second;
        AdSession session = (AdSession)this.third;
        Ld listener = (Ld)this.fourth;
        PreloadRegistry registry = adContext.registry;
        registry.ensureInitialized();
        boolean contains;
        // loadedIds is read under registry.lock, and the lock is released before preload is
        // called.
        synchronized (registry.lock) {
          contains = registry.loadedIds.contains(adUnitId);
        }
        if (!contains && !adContext.isDisabled()) {
          Context context = adContext.context;
          session.preload(new ObjectWrapper(context), listener, null);
        }
        return;
      }
      // Reports both deques against the same target, in order: third labelled "to", then fourth
      // labelled "of".
      case 3: {
        DequeReporter reporter = (DequeReporter)this.first;
        rl target = (rl)this.second;
        reporter.report(target, (ArrayDeque)this.third, "to");
        reporter.report(target, (ArrayDeque)this.fourth, "of");
        return;
      }
      // Same pattern as kind 0, for rewarded ad loads through gd.
      case 4: {
        Context context = (Context)this.first;
        String adUnitId = (String)this.second;
        AdRequestConfig config = (AdRequestConfig)this.third;
        bm callback = (bm)this.fourth;
        try {
          new gd(context, adUnitId).b(config.request, callback);
        } catch (IllegalStateException exception) {
          sc.a(context).d("RewardedAd.load", exception);
        }
        return;
      }
      // Same pattern as kind 0, for rewarded interstitial loads through ld.
      case 5: {
        Context context = (Context)this.first;
        String adUnitId = (String)this.second;
        AdRequestConfig config = (AdRequestConfig)this.third;
        bm callback = (bm)this.fourth;
        try {
          new ld(context, adUnitId).b(config.request, callback);
        } catch (IllegalStateException exception) {
          sc.a(context).d("RewardedInterstitialAd.load", exception);
        }
        return;
      }
      // Gets a cache service from the connection, sends the request and completes the future with
      // either an entry result or an exception. On every path that catches IOException or
      // RemoteException, and on the missing-contents path, the future fails and loader.e is
      // released. The success path does not release it here.
      case 6: {
        er loader = (er)this.first;
        M6_2 connection = (M6_2)this.second;
        Zd future = (P6_2)this.fourth;
        Y5_2 service;
        boolean useAlternate;
        Exception exception;
        try {
          if (false) {
            throw (IOException)null;
          }
          if (false) {
            throw (RemoteException)null;
          }
          service = (O6_2)connection.t();
          useAlternate = connection.A();
        } catch (IOException caught) {
          exception = caught;
          Log.warn("Unable to obtain a cache service instance.", exception);
          future.c(exception);
          CacheConnection.release((CacheConnection)loader.e);
          return;
        } catch (RemoteException caught) {
          exception = caught;
          Log.warn("Unable to obtain a cache service instance.", exception);
          future.c(exception);
          CacheConnection.release((CacheConnection)loader.e);
          return;
        }
        N6_2 request = (N6_2)this.third;
        try {
          if (false) {
            throw (RemoteException)null;
          }
          K6_2 response;
          // the service flag selects which transaction code is used for the lookup
          if (useAlternate) {
            // The request is written to a fresh parcel from the service, sent with transaction
            // code 2 here or 1 below, and the reply is decoded as K6_2 before the reply parcel is
            // recycled.
            Parcel data = service.Z();
            a6_2.c(data, request);
            Parcel reply = service.Q2(data, 2);
            response = (K6_2)a6_2.a(reply, K6_2.CREATOR);
            reply.recycle();
          } else {
            Parcel data = service.Z();
            a6_2.c(data, request);
            Parcel reply = service.Q2(data, 1);
            response = (K6_2)a6_2.a(reply, K6_2.CREATOR);
            reply.recycle();
          }
          // A reply without contents fails the future with a RuntimeException rather than
          // producing an empty stream.
          if (!response.d()) {
            future.c(new RuntimeException("No entry contents."));
            CacheConnection.release((CacheConnection)loader.e);
            return;
          }
          Q6_2 stream = new Q6_2(loader, response.c());
          // One byte is read to prove the stream yields data, then pushed back with unread, so the
          // consumer still sees the stream from its first byte. An immediately empty stream
          // becomes an IOException and takes the shared failure path below.
          int read = stream.read();
          if (read == -1) {
            throw new IOException("Unable to read from cache.");
          }
          stream.unread(read);
          boolean entryCached;
          // Fields c and e are read while holding the response's monitor; the other flags are read
          // through methods.
          synchronized (response) {
            entryCached = response.c;
          }
          boolean entryComplete = response.f();
          long entrySize;
          synchronized (response) {
            entrySize = response.e;
          }
          boolean entryPartial = response.e();
          future.b(new R6_2(stream, entryCached, entryComplete, entrySize, entryPartial));
          return;
        } catch (IOException caught) {
          exception = caught;
        } catch (RemoteException caught) {
          exception = caught;
        }
        // Shared failure path for the lookup and read stage, the same steps as the earlier
        // catches.
        Log.warn("Unable to obtain a cache service instance.", exception);
        future.c(exception);
        CacheConnection.release((CacheConnection)loader.e);
        return;
      }
      case 7: {
        // Reading the SlotHolder field throws NullPointerException if first is null, before co.c
        // is called with the other three slots.
        Object value = ((SlotHolder)this.first).fourth;
        co.c((Rq)this.second, (Kq)this.third, (nn)this.fourth);
        return;
      }
      case 8: {
        AudioTrack audioTrack = (AudioTrack)this.first;
        hq listener = (hq)this.second;
        Handler handler = (Handler)this.third;
        AudioSinkConfig config = (AudioSinkConfig)this.fourth;
        // The finally block runs even if flush or release throws, so listener notification and the
        // shared counter update happen either way.
        try {
          audioTrack.flush();
          audioTrack.release();
        } finally {
          // The post is skipped when there is no listener or the handler's looper thread has died.
          if (listener != null && handler.getLooper().getThread().isAlive()) {
            handler.post(new fn(listener, 25, config));
          }
          // RF.e0 counts active users under the RF.c0 lock; the task that brings it to zero shuts
          // down RF.d0 and clears the field.
          synchronized (RF.c0) {
            if (--RF.e0 == 0) {
              RF.d0.shutdown();
              RF.d0 = null;
            }
          }
        }
        return;
      }
      // Saves progress for the work id inside a transaction. A missing WorkSpec is an error. A
      // spec in any state other than RUNNING is ignored with an info log, and in both non-error
      // outcomes the future completes with null.
      case 9: {
        SettableFuture future = (SettableFuture)this.third;
        UUID id = (UUID)this.first;
        String idString = id.toString();
        Logger logger = Logger.get();
        String tag = WorkProgressUpdater.TAG;
        String idText = String.valueOf(id);
        Data data = (Data)this.second;
        logger.debug(tag, "Updating progress for " + idText + " (" + data + ")");
        WorkProgressUpdater updater = (WorkProgressUpdater)this.fourth;
        RoomDatabase database = updater.database;
        WorkDatabase workDatabase = updater.database;
        // The outer transaction covers the spec lookup and the insert, and the insert's own
        // transaction nests inside it.
        database.beginTransaction();
        try {
          WorkSpec spec = workDatabase.workSpecDao().getWorkSpec(idString);
          // Thrown inside the try, so it reaches the catch below and fails the future rather than
          // escaping run.
          if (spec == null) {
            throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
          }
          if (spec.state == WorkInfo.State.RUNNING) {
            WorkProgress progress = new WorkProgress(idString, data);
            WorkProgressDao progressDao = workDatabase.workProgressDao();
            workDatabase.assertNotMainThread();
            workDatabase.beginTransaction();
            try {
              progressDao.insert(progress);
              workDatabase.setTransactionSuccessful();
            } finally {
              workDatabase.endTransaction();
            }
          } else {
            Logger.get()
                .info(tag,
                "Ignoring setProgressAsync(...). WorkSpec (" + idString + ") is not in a RUNNING state.");
          }
          // The future is completed, and the transaction marked successful, only when nothing
          // above threw.
          future.set(null);
          workDatabase.setTransactionSuccessful();
        } catch (Throwable throwable) {
          try {
            Logger.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", throwable);
            future.setException(throwable);
          } catch (Throwable inner) {
            workDatabase.endTransaction();
            throw inner;
          }
        }
        // Ends the transaction on both the success and handled-error paths; the rethrow path has
        // already ended it, so it is never ended twice.
        workDatabase.endTransaction();
        return;
      }
      case 10: {
        // If a menu holder is present, the holder's menu is closed with closingImmediately set to
        // true only for the duration of that close. Afterwards the item's submenu is opened
        // through the builder, but only when the item is enabled and has one.
        MenuHolder holder = (MenuHolder)this.first;
        if (holder != null) {
          ObjectRef state = (ObjectRef)this.fourth;
          ((CascadingPopup)state.element).closingImmediately = true;
          holder.menu.close(false);
          ((CascadingPopup)state.element).closingImmediately = false;
        }
        MenuItemImpl item = (MenuItemImpl)this.second;
        if (item.isEnabled() && item.hasSubMenu()) {
          ((MenuBuilder)this.third).performItemAction(item, null, 4);
        }
        return;
      }
      // Logs a model-download event for a translate task, with a fixed status of
      // MODEL_HASH_MISMATCH, a download status of SUCCEEDED and code 0.
      case 11: {
        TranslateDownloadLogger downloadLogger = (TranslateDownloadLogger)this.first;
        downloadLogger.getClass();
        ModelKind modelKind = ModelKind.MODEL_DOWNLOAD;
        LogEventBuilder eventBuilder = (LogEventBuilder)this.second;
        vd payload = (vd)eventBuilder.payload;
        payload.d = modelKind;
        ModelTask task = (ModelTask)this.third;
        Optional override = downloadLogger.nameOverride;
        // The id is always "NA"; the name is the override when present, otherwise the default
        // string for the logger's context.
        eventBuilder.info = downloadLogger.createInfo("NA", override.isPresent() ? (String)override.get() : DefaultStrings.INSTANCE.get(downloadLogger.context));
        RemoteModel remoteModel = (RemoteModel)this.fourth;
        Dispatcher builder = new Dispatcher('\0', 14);
        SlotHolder options = new SlotHolder(20, false);
        options.first = IdFactory.fromName(((ModelSource)remoteModel).name);
        options.second = ModelSourceKind.CLOUD;
        options.third = "";
        int ordinal = task.type.ordinal();
        // Ordinal 2 maps to BASE_TRANSLATE, 4 to CUSTOM and 5 to BASE_DIGITAL_INK; every other
        // ordinal gives TYPE_UNKNOWN.
        options.fourth = ordinal != 2
            ? ordinal != 4 ? ordinal != 5 ? ModelType.TYPE_UNKNOWN : ModelType.BASE_DIGITAL_INK : ModelType.CUSTOM
            : ModelType.BASE_TRANSLATE;
        builder.options = new ModelOptions(options);
        ModelDescriptor descriptor = new ModelDescriptor(builder);
        DownloadEventBuilder event = new DownloadEventBuilder(20);
        event.modelStatus = ModelStatus.MODEL_HASH_MISMATCH;
        event.downloadStatus = DownloadStatus.SUCCEEDED;
        event.code = 0;
        event.descriptor = descriptor;
        GmsLogger modelLogger = TranslateLogs.logger;
        TimestampStore timestamps = downloadLogger.timestamps;
        long startTime = timestamps.getStartTime(remoteModel);
        // A zero start time means none was recorded: the duration stays unset and only a debug
        // line is logged.
        if (startTime == 0L) {
          modelLogger.d("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
        } else {
          long endTime = timestamps.getEndTime(remoteModel);
          // A zero end time is replaced with the current elapsedRealtime and stored, so later
          // events for the same model reuse that end time.
          if (endTime == 0L) {
            endTime = SystemClock.elapsedRealtime();
            timestamps.setEndTime(remoteModel, endTime);
          }
          // Subtraction binds tighter than the mask, which clears the sign bit so the duration is
          // never negative. For example, a start of 5000 and an end of 3000 give -2000, which
          // masks to 2^63 - 2000 rather than 2000.
          event.duration = endTime - startTime & 0x7fffffffffffffffL;
        }
        payload.e = new ModelEvent(event);
        downloadLogger.logger.log(eventBuilder);
        return;
      }
      case 12: {
        // Sets the holder's kind from fourth, uses the record id (or "NA" if there is no record or
        // the id is null or empty), and logs with second as the name.
        CommonDownloadLogger downloadLogger = (CommonDownloadLogger)this.first;
        downloadLogger.getClass();
        LogEventBuilder eventBuilder = (LogEventBuilder)this.third;
        ModelHolder holder = (ModelHolder)eventBuilder.payload;
        holder.kind = (DownloadKind)this.fourth;
        ModelRecord record = (ModelRecord)holder.info;
        String recordId;
        if (record != null && (recordId = record.id) != null && !recordId.isEmpty()) {
          Preconditions.checkNotNull(recordId);
        } else {
          recordId = "NA";
        }
        eventBuilder.info = downloadLogger.createInfo(recordId, (String)this.second);
        downloadLogger.logger.log(eventBuilder);
        return;
      }
      // Like kind 11, except that the statuses and code come from modelInfo, the category goes
      // through ModelTypeMapping, and a duration is computed only when recordDuration is set.
      case 13: {
        CommonDownloadLogger downloadLogger = (CommonDownloadLogger)this.first;
        downloadLogger.getClass();
        DownloadKind downloadKind = DownloadKind.MODEL_DOWNLOAD;
        LogEventBuilder eventBuilder = (LogEventBuilder)this.second;
        ModelHolder holder = (ModelHolder)eventBuilder.payload;
        holder.kind = downloadKind;
        ModelInfo modelInfo = (ModelInfo)this.third;
        Optional override = downloadLogger.nameOverride;
        eventBuilder.info = downloadLogger.createInfo("NA", override.isPresent() ? (String)override.get() : DefaultStrings.INSTANCE.get(downloadLogger.context));
        RemoteModel remoteModel = (RemoteModel)this.fourth;
        ObjectRef state = new ObjectRef();
        vd options = new vd(21, false);
        options.c = IdFactory.fromName(((ModelSource)remoteModel).name);
        options.d = ModelSourceType.CLOUD;
        options.e = "";
        ModelCategory category;
        // byOrdinal turns the model type's ordinal into a case number; 1, 2 and 3 choose a
        // category, and any other value gives TYPE_UNKNOWN.
        switch (ModelTypeMapping.byOrdinal[modelInfo.modelType.ordinal()]) {
          case 1:
            category = ModelCategory.BASE_TRANSLATE;
            break;
          case 2:
            category = ModelCategory.BASE_DIGITAL_INK;
            break;
          case 3:
            category = ModelCategory.CUSTOM;
            break;
          default:
            category = ModelCategory.TYPE_UNKNOWN;
            break;
        }
        options.f = category;
        state.element = new OptionsWrapper(options);
        DescriptorWrapper descriptor = new DescriptorWrapper(state);
        DownloadEventBuilder event = new DownloadEventBuilder(23);
        event.modelStatus = modelInfo.modelStatus;
        event.downloadStatus = modelInfo.downloadStatus;
        event.code = modelInfo.code;
        event.descriptor = descriptor;
        if (modelInfo.recordDuration) {
          TimestampStore timestamps = downloadLogger.timestamps;
          long startTime = timestamps.getStartTime(remoteModel);
          if (startTime == 0L) {
            CommonLogs.logger.d("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
          } else {
            long endTime = timestamps.getEndTime(remoteModel);
            if (endTime == 0L) {
              endTime = SystemClock.elapsedRealtime();
              timestamps.setEndTime(remoteModel, endTime);
            }
            // Uses the same sign-bit mask as kind 11, with the operands written in the other
            // order.
            event.duration = 0x7fffffffffffffffL & endTime - startTime;
          }
        }
        holder.event = new EventWrapper(event);
        downloadLogger.logger.log(eventBuilder);
        return;
      }
      case 14:
        logEvent();
        return;
      // Reached by every kind not listed above. Pivot X and Y are resolved from the PivotHolder
      // values against the view's width and height as they are when the task runs, which is 0
      // before layout; the first slot is never read.
      default: {
        View view = (View)this.second;
        int width = view.getWidth();
        PivotHolder pivots = (PivotHolder)this.third;
        PivotValue pivotX = pivots.pivotX;
        DeserializeInput input = (DeserializeInput)this.fourth;
        view.setPivotX(ChildContexts.resolvePivot(view, width, pivotX, input));
        view.setPivotY(ChildContexts.resolvePivot(view, view.getHeight(), pivots.pivotY, input));
        return;
      }
    }
  }
}
