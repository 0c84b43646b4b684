package dispatch;

import shared.FeedbackDialog;
import shared.ExecutorTask;

import response.ResponseWrapper;

import adrequest.AdRequestConfig;

import source.RequestSource;

import modelstore.CacheLogs;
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

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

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
import common.Logger;
import com.google.android.gms.common.internal.Preconditions;

import dao.DaoProvider;

import app.dispatch3.TaskDispatcher;

import download.OfflineDownloadDialog;

import futures.ResultSetter;

import ids.IdFactory;

import workprogress.TaskQueue;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.internal.Ref.ObjectRef;

import menu.CascadingPopup;
import menu.MenuHolder;
import menu.MenuBuilder;
import menu.MenuItemImpl;

import modelholder.ModelHolder;

import modelevents.ModelStatus;
import modelevents.ModelKind;
import modelevents.DownloadStatus;
import modelevents.ModelEvent;
import modelevents.ModelType;
import modelevents.DeviceKind;
import modelevents.ModelOptions;
import modelevents.ModelTask;
import modelevents.ModelDescriptor;
import modelevents.DownloadLogger;
import modelevents.ModelLogs;

import modellog.DownloadKind;
import modellog.EventWrapper;
import modellog.ModelCategory;
import modellog.DeviceType;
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

import provider.ProviderState;
import provider.ProviderInfo;
import platform.ImmutableLists;
import provider.LocaleSet;
import provider.ValueSource;

import pivot.PivotHolder;
import pivot.PivotValue;

import remotemodel.ModelSource;

import androidx.room.RoomDatabase;

import work.WorkLogger;
import androidx.work.Data;

import androidx.work.impl.model.WorkProgressDao;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;

import wrappers.ObjectWrapper;

/**
 * One Runnable for many small jobs: kind picks the branch in run(), and the four untyped fields
 * are cast to that branch's types, so the constructor used and the argument order must match the
 * kind.
 */
public final class ReferenceHolder implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  /**
   * The Enum is stored in fourth and the String in second, so for kind 14 the string is the source
   * language and the enum the value source read by logEvent.
   */
  public ReferenceHolder(Object paramObject1, Object paramObject2, Enum paramEnum, String paramString, int paramInt) {
    this.kind = paramInt;
    this.first = paramObject1;
    this.third = paramObject2;
    this.fourth = paramEnum;
    this.second = paramString;
  }

  public ReferenceHolder(Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, int paramInt) {
    this.kind = paramInt;
    this.first = paramObject1;
    this.second = paramObject2;
    this.third = paramObject3;
    this.fourth = paramObject4;
  }

  /**
   * The first argument lands in fourth and the rest shift down one slot; the boolean only tells
   * this overload apart and is not stored.
   */
  public ReferenceHolder(Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, int paramInt, boolean paramBoolean) {
    this.kind = paramInt;
    this.fourth = paramObject1;
    this.first = paramObject2;
    this.second = paramObject3;
    this.third = paramObject4;
  }

  /**
   * Fills a SystemInfoBuilder from provider state and the holder in third, then hands the wrapper to
   * the provider's logger; the holder's kind is set to the value source first.
   */
  private void logEvent() {
    ProviderState providerState = (ProviderState)this.first;
    ResponseWrapper responseWrapper = (ResponseWrapper)this.third;
    ValueSource valueSource = (ValueSource)this.fourth;
    String sourceLanguage = (String)this.second;
    providerState.getClass();
    ModelHolder holder = (ModelHolder)responseWrapper.holder;
    holder.kind = valueSource;
    ProviderInfo providerInfo = (ProviderInfo)holder.info;
    String country;
    // A missing info or empty id falls back to "NA", so effectiveCountry is never null or empty.
    if (providerInfo != null && !StringUtils.isNullOrEmpty(country = providerInfo.id)) {
      Preconditions.checkNotNull(country);
    } else {
      country = "NA";
    }
    SystemInfoBuilder systemInfo = new SystemInfoBuilder();
    systemInfo.appId = providerState.appId;
    systemInfo.appVersion = providerState.appVersion;
    LocaleSet languages;
    // The OS language list is built once and cached in a static; the class lock keeps two threads
    // from building and publishing it at once.
    synchronized (ProviderState.class) {
      languages = ProviderState.languages;
      if (languages == null) {
        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        LocaleIterator iterator = new LocaleIterator(new LocaleListWrapper(locales));
        Object[] tags = new Object[4];
        int index = 0;
        int count = 0;
        while (index < iterator.size()) {
          Locale locale = iterator.get(index);
          Logger logger = CacheLogs.logger;
          String tag = locale.toLanguageTag();
          tag.getClass();
          int needed = count + 1;
          int length = tags.length;
          if (length < needed) {
            // grow the buffer by about half, capped at Integer.MAX_VALUE on overflow
            int newLength = length + (length >> 1) + 1;
            // For small counts the growth formula can still fall short, so it falls back to twice
            // the highest set bit of count.
            if (newLength < needed) {
              int highestOneBit = Integer.highestOneBit(count);
              newLength = highestOneBit + highestOneBit;
            }
            // A negative length means the doubling overflowed int.
            if (newLength < 0) {
              newLength = Integer.MAX_VALUE;
            }
            tags = Arrays.copyOf(tags, newLength);
          }
          tags[count] = tag;
          index++;
          count = needed;
        }
        languages = ImmutableLists.of(count, tags);
        ProviderState.languages = languages;
      }
    }
    systemInfo.languageIds = languages;
    systemInfo.useOsLanguageIds = Boolean.TRUE;
    systemInfo.effectiveCountry = country;
    systemInfo.sourceLanguageId = sourceLanguage;
    // A present platform override wins over the platform source value.
    systemInfo.platform = providerState.platformOverride.isPresent() ? (String)providerState.platformOverride.get() : providerState.platformSource.value();
    systemInfo.version = 10;
    systemInfo.sdkType = providerState.sdkType;
    responseWrapper.event = systemInfo;
    providerState.logger.log(responseWrapper);
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        Context context = (Context)this.first;
        String adUnitId = (String)this.second;
        AdRequestConfig config = (AdRequestConfig)this.third;
        bm callback = (bm)this.fourth;
        // Load failures that throw IllegalStateException are reported under the ad format name,
        // not rethrown, so the task still ends normally.
        try {
          new y2_2(context, adUnitId, config.request, callback).a();
        } catch (IllegalStateException exception) {
          sc.a(context).d("AppOpenAd.load", exception);
        }
        return;
      }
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
      case 2: {
        AdContext adContext = (AdContext)this.first;
        String adUnitId = (String)this.second;
        AdSession session = (AdSession)this.third;
        Ld listener = (Ld)this.fourth;
        PreloadRegistry registry = adContext.registry;
        // The registry is initialized before its lock is taken so the loaded-id check reads a
        // filled set; a preload starts only when the ad unit is not already loaded and the context
        // is not disabled.
        registry.ensureInitialized();
        boolean contains;
        synchronized (registry.lock) {
          contains = registry.loadedIds.contains(adUnitId);
        }
        if (!contains && !adContext.isDisabled()) {
          Context context = adContext.context;
          session.preload(new ObjectWrapper(context), listener, null);
        }
        return;
      }
      case 3: {
        DequeReporter reporter = (DequeReporter)this.first;
        rl target = (rl)this.second;
        // The third deque is reported with "to" and the fourth with "of".
        reporter.report(target, (ArrayDeque)this.third, "to");
        reporter.report(target, (ArrayDeque)this.fourth, "of");
        return;
      }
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
      case 6: {
        er loader = (er)this.first;
        M6_2 connection = (M6_2)this.second;
        Zd future = (P6_2)this.fourth;
        Y5_2 service;
        boolean useAlternate;
        Exception exception;
        try {
          // These always-false blocks only make the checked exceptions legal to catch below; they
          // never throw.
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
          FeedbackDialog.release((FeedbackDialog)loader.e);
          return;
        } catch (RemoteException caught) {
          exception = caught;
          Log.warn("Unable to obtain a cache service instance.", exception);
          future.c(exception);
          FeedbackDialog.release((FeedbackDialog)loader.e);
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
          // A response without contents fails the future with a RuntimeException rather than
          // delivering an empty stream.
          if (!response.d()) {
            future.c(new RuntimeException("No entry contents."));
            FeedbackDialog.release((FeedbackDialog)loader.e);
            return;
          }
          Q6_2 stream = new Q6_2(loader, response.c());
          // One byte is read and pushed back so that an empty stream fails here as an IOException,
          // while the caller still gets the stream from its first byte.
          int read = stream.read();
          if (read == -1) {
            throw new IOException("Unable to read from cache.");
          }
          stream.unread(read);
          boolean entryCached;
          // These fields are read under the response's own lock, matching the synchronized access
          // around them.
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
        Log.warn("Unable to obtain a cache service instance.", exception);
        future.c(exception);
        FeedbackDialog.release((FeedbackDialog)loader.e);
        return;
      }
      case 7: {
        Object value = ((DaoProvider)this.first).fourth;
        co.c((Rq)this.second, (Kq)this.third, (nn)this.fourth);
        return;
      }
      case 8: {
        AudioTrack audioTrack = (AudioTrack)this.first;
        hq listener = (hq)this.second;
        Handler handler = (Handler)this.third;
        androidx.recyclerview.widget.w_2 config = (androidx.recyclerview.widget.w_2)this.fourth;
        try {
          // The finally block runs even if flush or release throws, so the listener is still
          // notified and the shared count still drops.
          audioTrack.flush();
          audioTrack.release();
        } finally {
          // Posting is skipped when the handler's looper thread has died, since the message would
          // never run.
          if (listener != null && handler.getLooper().getThread().isAlive()) {
            handler.post(new fn(listener, 25, config));
          }
          synchronized (RF.c0) {
            // The last user to finish shuts down the shared executor and clears it so the next
            // user makes a new one; the decrement and check share one lock.
            if (--RF.e0 == 0) {
              RF.d0.shutdown();
              RF.d0 = null;
            }
          }
        }
        return;
      }
      case 9: {
        ResultSetter future = (ResultSetter)this.third;
        UUID id = (UUID)this.first;
        String idString = id.toString();
        WorkLogger logger = WorkLogger.get();
        String tag = TaskQueue.TAG;
        String idText = String.valueOf(id);
        Data data = (Data)this.second;
        logger.debug(tag, "Updating progress for " + idText + " (" + data + ")");
        TaskQueue queue = (TaskQueue)this.fourth;
        RoomDatabase database = queue.database;
        WorkDatabase workDatabase = queue.database;
        // The spec lookup and the progress write run in one transaction, and the future is set
        // before that transaction is marked successful.
        database.beginTransaction();
        try {
          WorkSpec spec = workDatabase.workSpecDao().getWorkSpec(idString);
          // A missing spec means the work already finished, so the update fails through the catch
          // below and the future gets the exception.
          if (spec == null) {
            throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
          }
          if (spec.state == androidx.work.WorkInfo.State.RUNNING) {
            // Progress is written in a nested transaction on the progress DAO's database, and
            // endTransaction in finally rolls it back if the insert throws.
            WorkProgress progress = new WorkProgress(idString, data);
            WorkProgressDao progressDao = workDatabase.workProgressDao();
            RoomDatabase progressDatabase = workDatabase;
            progressDatabase.assertNotMainThread();
            progressDatabase.beginTransaction();
            try {
              progressDao.insert(progress);
              progressDatabase.setTransactionSuccessful();
            } finally {
              progressDatabase.endTransaction();
            }
          } else {
            WorkLogger.get()
                .info(tag,
                "Ignoring setProgressAsync(...). WorkSpec (" + idString + ") is not in a RUNNING state.");
          }
          future.set(null);
          workDatabase.setTransactionSuccessful();
        } catch (Throwable throwable) {
          try {
            Throwable[] errors = {throwable};
            WorkLogger.get().error(TaskQueue.TAG, "Error updating Worker progress", errors);
            future.setException(throwable);
          } catch (Throwable inner) {
            // If logging or setting the exception itself throws, the transaction is still closed
            // before that error propagates.
            workDatabase.endTransaction();
            throw inner;
          }
        }
        workDatabase.endTransaction();
        return;
      }
      case 10: {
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
      case 11: {
        DownloadLogger callback = (DownloadLogger)this.first;
        callback.getClass();
        ModelKind modelKind = ModelKind.MODEL_DOWNLOAD;
        TaskDispatcher dispatcher = (TaskDispatcher)this.second;
        vd payload = (vd)dispatcher.payload;
        payload.d = modelKind;
        ModelTask task = (ModelTask)this.third;
        ExecutorTask override = callback.nameOverride;
        dispatcher.info = callback.createInfo("NA", override.isPresent() ? (String)override.get() : DefaultStrings.INSTANCE.get(callback.context));
        Logger logger = ModelLogs.logger;
        RequestSource requestSource = (RequestSource)this.fourth;
        Dispatcher builder = new Dispatcher('\0', 14);
        DaoProvider options = new DaoProvider(20, false);
        options.first = IdFactory.fromName(((ModelSource)requestSource).name);
        options.second = DeviceKind.CLOUD;
        options.third = "";
        int ordinal = task.type.ordinal();
        // Task type ordinal 2 maps to BASE_TRANSLATE, 4 to CUSTOM and 5 to BASE_DIGITAL_INK; any
        // other value becomes TYPE_UNKNOWN.
        options.fourth = ordinal != 2
            ? ordinal != 4 ? ordinal != 5 ? ModelType.TYPE_UNKNOWN : ModelType.BASE_DIGITAL_INK : ModelType.CUSTOM
            : ModelType.BASE_TRANSLATE;
        builder.options = new ModelOptions(options);
        ModelDescriptor descriptor = new ModelDescriptor(builder);
        OfflineDownloadDialog event = new OfflineDownloadDialog(20);
        // This event always reports a hash mismatch with SUCCEEDED status and code 0.
        event.modelStatus = ModelStatus.MODEL_HASH_MISMATCH;
        event.downloadStatus = DownloadStatus.SUCCEEDED;
        event.code = (long)0;
        event.descriptor = descriptor;
        Logger modelLogger = ModelLogs.logger;
        TimestampStore timestamps = callback.timestamps;
        long startTime = timestamps.getStartTime(requestSource);
        // A zero start time means none was recorded, so duration stays unset and only a debug line
        // is logged.
        if (startTime == 0L) {
          modelLogger.debug("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
        } else {
          long endTime = timestamps.getEndTime(requestSource);
          // With no end time yet, now is stored as the end so later events for the same source
          // reuse it.
          if (endTime == 0L) {
            endTime = SystemClock.elapsedRealtime();
            timestamps.setEndTime(requestSource, endTime);
          }
          // The mask clears the sign bit, so a negative difference becomes a large positive number
          // instead of a negative duration; for example end 5000 and start 2000 give 3000.
          event.duration = endTime - startTime & 0x7fffffffffffffffL;
        }
        payload.e = new ModelEvent(event);
        callback.logger.log(dispatcher);
        return;
      }
      case 12: {
        CommonDownloadLogger downloader = (CommonDownloadLogger)this.first;
        downloader.getClass();
        TaskDispatcher dispatcher = (TaskDispatcher)this.third;
        ModelHolder holder = (ModelHolder)dispatcher.payload;
        holder.kind = (DownloadKind)this.fourth;
        ModelRecord record = (ModelRecord)holder.info;
        String recordId;
        // A null or empty record id becomes "NA", the same fallback used for the country in
        // logEvent.
        if (record != null && (recordId = record.id) != null && !recordId.isEmpty()) {
          Preconditions.checkNotNull(recordId);
        } else {
          recordId = "NA";
        }
        dispatcher.info = downloader.createInfo(recordId, (String)this.second);
        downloader.logger.log(dispatcher);
        return;
      }
      case 13: {
        CommonDownloadLogger downloader = (CommonDownloadLogger)this.first;
        downloader.getClass();
        DownloadKind downloadKind = DownloadKind.MODEL_DOWNLOAD;
        TaskDispatcher dispatcher = (TaskDispatcher)this.second;
        ModelHolder holder = (ModelHolder)dispatcher.payload;
        holder.kind = downloadKind;
        ModelInfo modelInfo = (ModelInfo)this.third;
        ExecutorTask override = downloader.nameOverride;
        dispatcher.info = downloader.createInfo("NA", override.isPresent() ? (String)override.get() : DefaultStrings.INSTANCE.get(downloader.context));
        Logger logger = CommonLogs.logger;
        RequestSource requestSource = (RequestSource)this.fourth;
        ObjectRef state = new ObjectRef();
        vd options = new vd(21, false);
        options.c = IdFactory.fromName(((ModelSource)requestSource).name);
        options.d = DeviceType.CLOUD;
        options.e = "";
        ModelCategory category;
        // The switch map turns the model type into cases 1 to 3; anything else, including an
        // unmapped ordinal, counts as TYPE_UNKNOWN.
        switch (ModelTypeMapping.$SwitchMap$modelevents$ModelType[modelInfo.modelType.ordinal()]) {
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
        OfflineDownloadDialog event = new OfflineDownloadDialog(23);
        event.modelStatus = modelInfo.modelStatus;
        event.downloadStatus = modelInfo.downloadStatus;
        event.code = (long)modelInfo.code;
        event.descriptor = descriptor;
        // Duration is recorded only when the model info asks for it, using the same start and end
        // rules as kind 11.
        if (modelInfo.recordDuration) {
          TimestampStore timestamps = downloader.timestamps;
          long startTime = timestamps.getStartTime(requestSource);
          if (startTime == 0L) {
            CommonLogs.logger.debug("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
          } else {
            long endTime = timestamps.getEndTime(requestSource);
            if (endTime == 0L) {
              endTime = SystemClock.elapsedRealtime();
              timestamps.setEndTime(requestSource, endTime);
            }
            event.duration = 0x7fffffffffffffffL & endTime - startTime;
          }
        }
        holder.event = new EventWrapper(event);
        downloader.logger.log(dispatcher);
        return;
      }
      // Kind 14 is built with the Enum and String constructor, which puts the fields where
      // logEvent reads them.
      case 14:
        logEvent();
        return;
      // Every kind not listed above, not just 15, sets the view's pivots from its current size, so
      // it belongs after layout when width and height are known.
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
