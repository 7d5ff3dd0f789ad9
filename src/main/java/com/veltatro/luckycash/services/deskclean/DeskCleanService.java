/*
 * Runs a background cleaning session tied to channel 130000 of EarnCallBackManager. On creation it
 * registers a handler on that channel, initialises a Cleaner and posts the current memory usage. A
 * start message makes it listen to MemoryMonitor, forwarding the memory usage on every count
 * change and the cleaned count once per busy spell. A finish message stops the service, and
 * onDestroy releases the cleaner and unregisters the handler.
 */
package com.veltatro.luckycash.services.deskclean;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.veltatro.luckycash.global.EarnCallBackManager;
import com.veltatro.luckycash.utils.DensityUtils;
import com.veltatro.luckycash.services.lockscreen.memory.MemoryMonitor;

public class DeskCleanService extends Service
{

    private Handler messageHandler;
    private Cleaner cleaner;
    private Context context;
    /**
     * Written by the monitor listener and read when sending; volatile makes the newest value
     * visible to any reading thread.
     */
    private volatile int cleanedCount;
    /**
     * True while counts are arriving and false after onIdle; it limits the cleaned-count message
     * to the first change of each spell.
     */
    private boolean cleaning;

    public DeskCleanService()
    {
        super();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        this.context = getApplicationContext();
        messageHandler = new ServiceHandler();
        // 130000: lock screen page channel of EarnCallBackManager
        EarnCallBackManager.getInstance().registerHandler(130000, messageHandler);

        cleaner = new Cleaner();
        cleaner.init(context);

        sendMemoryUsage();
    }

    private void hideNotification()
    {
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The density values are refreshed before super and the cleaner see the new configuration.
        DensityUtils.update(context);
        super.onConfigurationChanged(newConfig);
        if (cleaner != null) cleaner.onConfigurationChanged(newConfig);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (cleaner != null)
        {

        }
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent.
        return START_STICKY;
    }

    /**
     * Created in onCreate on the main thread, so this Handler binds to that thread's Looper, and
     * messages are handled there.
     */
    private class ServiceHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                // clean finished
                case 130016:
                    stopSelf();
                    break;
                // clean started
                case 130008:
                    startMonitoring();
                    break;
            }
        }
    }

    private void sendCleanedCount()
    {
        Message msg = Message.obtain();
        msg.what = 130017;
        msg.arg1 = cleanedCount;
        EarnCallBackManager.getInstance().sendMessage(130000, msg);
    }

    private void sendMemoryUsage()
    {
        MemoryMonitor memoryMonitor = MemoryMonitor.getInstance();
        // Multiplying by 1f makes the division floating point: used 1500 over total 3000 gives
        // 0.5, where integer division would give 0.
        float usage = memoryMonitor.getUsedMemory() * 1f / memoryMonitor.getTotalMemory();

        Message msg = Message.obtain();
        msg.what = 130018;
        // The float is boxed as a Float in obj.
        msg.obj = usage;
        EarnCallBackManager.getInstance().sendMessage(130000, msg);
    }

    private void startMonitoring()
    {
        MemoryMonitor memoryMonitor = MemoryMonitor.getInstance();
        // Each 130008 message registers one more listener for this package.
        memoryMonitor.registerListener(new MemoryMonitor.Listener()
        {
            @Override
            public void onIdle()
            {
                cleaning = false;
            }

            @Override
            public void onCountChanged(int count)
            {
                sendMemoryUsage();
                cleanedCount = count;
                // With counts 3 and then 5, then onIdle, then 7, the cleaned count is sent for 3
                // and 7 but not for 5, while the memory usage is sent all three times.
                if (!cleaning)
                {
                    sendCleanedCount();
                }

                cleaning = true;
            }
        }, context.getPackageName());
    }

    @Override
    public void onDestroy()
    {
        // Removes the foreground notification before the cleaner is released and the handler is
        // unregistered.
        hideNotification();
        if (cleaner != null)
            cleaner.release();
        EarnCallBackManager.getInstance().unregisterHandler(130000, messageHandler);

        super.onDestroy();
    }
}
