/*
 * Drives AiChatViewModel under Robolectric along two paths. The first is a FAQ pick whose loaded
 * reply is read back from the chat database. The second is a typed question aimed at a local
 * socket that must never receive a connection. Before each test, setUp gives the static context
 * holders and Online the Robolectric application. In both tests a message is sent, the test waits
 * until the message list holds two entries, and the last entry is cast to a ReplyMessageItem and
 * passed to loadReply.
 */
package com.android.module.torvimex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import network.Online;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.base.BaseApplication;
import app.chat.db.AiChatHelper;
import app.chat.model.FaqType;
import app.chat.model.ReplyMessageItem;
import app.data.base.AppContextHolder;
import app.util.AppContextProvider;
import com.android.module.torvimex.data.AIChat;

/** The AI doctor's view model: a FAQ is answered locally and stored; a typed question fails. */
@RunWith(RobolectricTestRunner.class)
public class AiChatViewModelTest {

    /**
     * The manifest names no application yet (App is pending), and the view model asks the server
     * only when the application is a BaseApplication; this one adds nothing to it.
     */
    public static class ChatApp extends BaseApplication {
    }

    /**
     * The Robolectric application, used for the view-model calls and for reading expected strings
     * from resources.
     */
    private Context context;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        context = app;
        // What the app's start (BaseApplication / App, pending) sets for code without a context.
        AppContextProvider.application = app;
        AppContextHolder.setAppContext(app);
        // Online gets the same application before either test builds its view model.
        Online.connect(app);
    }

    /**
     * Polls up to 200 rounds, each advancing the main looper 100 ms and then sleeping 25 ms so
     * background work can post back; after about 5 s of real sleep it fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** The chat as ai_chat.db holds it, not the session's cached object. */
    private static AIChat readStored(long id) {
        // detachAll empties the DAO's identity cache, so findRecord builds the entity from the
        // stored row instead of returning the instance the view model keeps editing.
        AiChatHelper.INSTANCE.getDatabase().getChatDao().detachAll();
        return AiChatHelper.INSTANCE.findRecord(id);
    }

    /**
     * The list's last entry must be the reply; the cast throws if it is another item type, and get
     * throws on an empty list.
     */
    private static ReplyMessageItem lastReply(AiChatViewModel vm) {
        return (ReplyMessageItem) vm.getMessages().get(vm.getMessages().size() - 1);
    }

    @Test
    public void faqIsAnsweredLocallyAndStored() throws Exception {
        AiChatViewModel vm = new AiChatViewModel();
        vm.sendFaqMessage(context, FaqType.FAQ1);
        await(() -> vm.getMessages().size() == 2);
        ReplyMessageItem reply = lastReply(vm);
        vm.loadReply(context, reply);

        // Expected texts come from the ai_faq_q1 and ai_faq_a1 resources, so the assertions follow
        // whatever those strings hold.
        String question = context.getString(bloodpressure.bloodpressureapp.bloodpressuretracker.R.string.ai_faq_q1);
        String answer = context.getString(bloodpressure.bloodpressureapp.bloodpressuretracker.R.string.ai_faq_a1);
        long id = vm.getChat().getId();
        // The test waits on the stored record reaching state 12, then checks that the in-memory
        // reply matches it.
        await(() -> {
            AIChat stored = readStored(id);
            return stored != null && stored.getLastMessageState() == 12;
        });
        assertEquals(12, reply.getState());
        assertEquals(answer, reply.getMessage());
        AIChat stored = readStored(id);
        assertNotNull(stored);
        // Exactly one sent and one reply message are stored, so the exchange is written once, not
        // twice.
        assertEquals(1, stored.getSendMessages().size());
        assertEquals(question, stored.getSendMessages().get(0).getMessage());
        assertEquals(1, stored.getReplyMessages().size());
        assertEquals(answer, stored.getReplyMessages().get(0).getMessage());
        assertEquals(12, stored.getReplyMessages().get(0).getState());
        // The first replayed event is 2002 on this path; the typed-question test expects 2003 at
        // the same index.
        assertEquals(Integer.valueOf(2002), vm.getEventFlow().getReplayCache().get(0));
    }

    @Test
    @Config(application = ChatApp.class)
    public void typedQuestionFailsBeforeLeavingTheApp() throws Exception {
        // Port 0 lets the OS pick a free port; the socket is bound but not accepting, so any
        // connection would wait in its backlog for the accept below.
        try (ServerSocket server = new ServerSocket(0)) {
            // Points ai.server.url at the local socket; the finally block clears it so later tests
            // see no override.
            System.setProperty("ai.server.url", "http://127.0.0.1:" + server.getLocalPort() + "/");
            AiChatViewModel vm = new AiChatViewModel();
            vm.sendMessage(context, "My pressure is 150/95, is that high?", "input");
            await(() -> vm.getMessages().size() == 2);
            ReplyMessageItem reply = lastReply(vm);
            vm.loadReply(context, reply);

            // Here the wait is on the reply item's own state, not on the database.
            await(() -> reply.getState() == 9);
            assertEquals(Integer.valueOf(2003), vm.getEventFlow().getReplayCache().get(0));
            // The interceptor failed on the request: nothing reached the server.
            server.setSoTimeout(1);
            try {
                // With the 1 ms timeout, accept returns at once if a connection is queued and
                // throws SocketTimeoutException if none came; the timeout is the passing case.
                server.accept().close();
                fail("the request reached the server");
            } catch (SocketTimeoutException expected) {
            }
        } finally {
            // Cleared even when an assertion fails, since system properties outlive the test.
            System.clearProperty("ai.server.url");
        }
    }
}
