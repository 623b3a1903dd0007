package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.ble.command2.FileCommand;
import app.diy.model.NamedItem;
import app.gif.listeners.DiyManager;

/** The burn's steps: a device that answers each command at once (a fast hotspot) still takes the file to its end. */
@RunWith(RobolectricTestRunner.class)
public class DIYSceneDataSendThreadTest {

    @Test
    public void repliesThatComeAtOnceAreNotLost() throws Exception {
        ModeSingle_Property item = new ModeSingle_Property(1);
        assertSame("the item is handed back as burnt", item, burn(answeringAtOnce(), item));
    }

    @Test
    public void aNewSendBurnsItsOwnItemNotOneLeftByAStoppedJob() throws Exception {
        DIYSceneDataSendThread.QueueMessage.items.addLast(new ModeSingle_Property(1)); // the rest of a job that was stopped
        ModeSingle_Property item = new ModeSingle_Property(2);
        assertSame("the new item is the one burnt", item, burn(answeringAtOnce(), item));
    }

    @Test
    public void anEmptyPackageLeavesTheThreadForTheNextJob() throws Exception {
        DIYSceneDataSendThread thread = new DIYSceneDataSendThread() {
            @Override
            public void ConnectWifi_run() { SetThreadFlow(1); } // the phone is on the device's hotspot already
        };
        thread.Send(new ModePackage_Property()); // a burn of a list with no scene
        thread.start();
        try {
            Thread.sleep(2000);
            assertTrue("the send thread still runs", thread.isAlive());
        } finally {
            thread.Destruction();
        }
    }

    /** A device that answers each command at once (a fast hotspot). */
    private static DIYSceneDataSendThread answeringAtOnce() {
        return new DIYSceneDataSendThread() {
            @Override
            public void SendFile_Info() { SetInfo(ready()); } // the device's reply, before the send returns

            @Override
            public void SendFile_data() { setProgress(100); }

            @Override
            public void SendFile_Finish() { SetInfo(ready()); }
        };
    }

    @Test
    public void aFileTheDeviceRefusesEndsAsFailed() throws Exception {
        DIYSceneDataSendThread thread = new DIYSceneDataSendThread() {
            @Override
            public void SendFile_Info() { SetInfo(reply(0)); } // the device refuses the file
        };
        assertNull("the refusal is reported as no item", burn(thread, new ModeSingle_Property(1)));
    }

    /** Burns the item through the thread and gives what its end message (7) carries: the item, or null when it failed. */
    private static Object burn(DIYSceneDataSendThread thread, ModeSingle_Property item) throws Exception {
        CompletableFuture<Object> done = new CompletableFuture<>();
        thread.mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                if (msg.what == 7) done.complete(msg.obj);
                return true;
            }
        };
        thread.setHandler_Flag(7);
        thread.setDialogProgress(new NamedItem("burn", 1));
        thread.Send(item);
        thread.SetThreadFlow(1); // the phone is on the device's hotspot already
        thread.start();
        try {
            return done.get(20, TimeUnit.SECONDS);
        } finally {
            thread.Destruction();
        }
    }

    private static FileCommand ready() {
        return reply(1);
    }

    private static FileCommand reply(int status) {
        FileCommand reply = new FileCommand();
        reply.cmdType = 5;
        reply.diyModeFile = new DiyManager.DiyEntry();
        reply.diyModeFile.status = status;
        return reply;
    }
}
