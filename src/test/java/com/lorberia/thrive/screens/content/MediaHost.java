/*
 * Fills in media playback for Robolectric tests with three shadows and a record for each session.
 * createSession gives the framework a proxy ISession backed by a SessionRecord. The same record
 * answers an ISessionController proxy. Metadata and playback state set on the session are pushed
 * to every registered controller callback, and transport calls on the controller become
 * ISessionCallback calls on the session. AudioOutput counts written and played frames against
 * SystemClock uptime. A write therefore takes only what fits in the buffer, and the head advances
 * only as the looper's clock runs.
 */
package com.lorberia.thrive.screens.content;

import android.app.PendingIntent;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaMetadata;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's part of media playback that Robolectric leaves out, as shadows for {@code @Config}.
 * Its session service is an empty proxy, so a controller's commands never reach the session and the
 * session's metadata never reaches the controllers: here each session gets a record, as the system's
 * session service keeps, that passes a controller's transport command to the session's callback and
 * the metadata and state the session sets to the controllers' callbacks (controllers run the
 * framework's own code against it). Its audio track takes every byte at once as played: here the
 * output plays at the clock's pace.
 */
public final class MediaHost {

    /**
     * Only holds the nested shadows and helpers; it is never instantiated.
     */
    private MediaHost() {
    }

    @Implements(MediaSessionManager.class)
    public static class SessionManager extends ShadowMediaSessionManager {
        @Implementation
        protected ISession createSession(@ClassName("android.media.session.MediaSession$CallbackStub") Object callback,
                                         String tag, Bundle sessionInfo) {
            // Every call makes a new record, so sessions never share controllers, metadata or
            // state; the returned proxy's handler keeps the record reachable.
            return new SessionRecord((ISessionCallback) callback, tag).session;
        }
    }

    /** No shadowing: the framework's controller talks to the session record. */
    @Implements(MediaController.class)
    public static class Controller {
    }

    /**
     * An audio output whose head moves with the clock while it plays, and that takes no more than its
     * buffer holds beyond the head.
     */
    @Implements(AudioTrack.class)
    public static class AudioOutput extends ShadowAudioTrack {
        @RealObject
        private AudioTrack track;
        /**
         * Frames accepted since creation or the last flush; the head never passes this count.
         */
        private long framesWritten;
        /**
         * Frames counted as played up to playingSince; it is frozen on pause and on each write.
         */
        private long framesPlayed;
        /**
         * Uptime in ms from which elapsed time adds to framesPlayed, or -1 while not playing.
         */
        private long playingSince = -1;

        @Override
        @Implementation
        protected void play() {
            super.play();
            playingSince = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void native_pause() {
            // Freezes the head before the clock stops, so the frames played since playingSince are
            // kept for the next play().
            framesPlayed = head();
            playingSince = -1;
        }

        @Override
        @Implementation
        protected void flush() {
            super.flush();
            // A flush drops everything unplayed, so both counts restart at zero. A playing track
            // gets a fresh start time, otherwise the time before the flush would be spent on the
            // new data.
            framesWritten = 0;
            framesPlayed = 0;
            if (playingSince >= 0)
                playingSince = SystemClock.uptimeMillis();
        }

        @Override
        @Implementation
        protected int getPlaybackHeadPosition() {
            return (int) head();
        }

        @Override
        @Implementation
        protected int native_write_byte(byte[] audioData, int offset, int size, int format, boolean isBlocking) {
            // room() cuts the request before the superclass takes it. The returned count can be
            // below size, or 0 when the buffer is full, and written() then books what was taken.
            return written(super.native_write_byte(audioData, offset, room(size), format, isBlocking));
        }

        @Override
        @Implementation
        protected int native_write_native_bytes(ByteBuffer audioData, int position, int size, int format, boolean isBlocking) {
            return written(super.native_write_native_bytes(audioData, position, room(size), format, isBlocking));
        }

        private long head() {
            // Frames played since playingSince at the track's rate: at 44100 Hz, 500 ms gives 500
            // * 44100 / 1000 = 22050. The result is capped at framesWritten, so with only 10000
            // frames written the head stops at 10000 and waits for data.
            long playing = playingSince < 0 ? 0 : (SystemClock.uptimeMillis() - playingSince) * track.getSampleRate() / 1000;
            return Math.min(framesWritten, framesPlayed + playing);
        }

        private int frameSize() {
            // Bytes per frame: two channels of 16-bit PCM give 2 * 2 = 4.
            return track.getChannelCount() * AudioFormat.getBytesPerSample(track.getAudioFormat());
        }

        private int room(int size) {
            // Free frames are the buffer size less the frames written but not yet played.
            long free = track.getBufferSizeInFrames() - (framesWritten - head());
            // Counts whole frames only, clamped to 0..free. Example: a 1000-frame buffer with 1500
            // written and head 1000 leaves 500 free, so a 4000-byte write of 4-byte frames is cut
            // from 1000 frames to 500, which is 2000 bytes.
            return (int) Math.max(0, Math.min(size / frameSize(), free)) * frameSize();
        }

        /** Time the output waited for data with nothing left to play is not counted as played. */
        private int written(int bytes) {
            if (playingSince >= 0) {
                // The head is read before framesWritten grows, and the clock then restarts from
                // now. Idle time after the old data ran out is dropped rather than spent on the
                // new frames.
                framesPlayed = head();
                playingSince = SystemClock.uptimeMillis();
            }
            // A remainder short of a whole frame is not counted.
            framesWritten += bytes / frameSize();
            return bytes;
        }
    }

    private static final class SessionRecord {
        private final ISessionCallback callback;
        private final String tag;
        /**
         * Copy-on-write, so a callback that unregisters while a change is delivered cannot throw
         * ConcurrentModificationException in the loops below.
         */
        private final List<ISessionControllerCallback> controllers = new CopyOnWriteArrayList<>();
        private MediaMetadata metadata;
        private PlaybackState state;
        private PendingIntent launchIntent;
        private final Binder binder = new Binder();
        /**
         * Both proxies are built in field initializers. Their handlers read callback and tag only
         * when called, which is after the constructor has set them.
         */
        private final ISessionController controller = proxy(ISessionController.class, this::onController);
        private final ISession session = proxy(ISession.class, this::onSession);

        SessionRecord(ISessionCallback callback, String tag) {
            this.callback = callback;
            this.tag = tag;
        }

        private Object onSession(Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "getController":
                    return controller;
                case "setMetadata":
                    metadata = (MediaMetadata) args[0];
                    // Stored before the loop, so a controller that calls getMetadata from its
                    // callback sees the value it was just told about.
                    for (ISessionControllerCallback c : controllers) c.onMetadataChanged(metadata);
                    return null;
                case "setPlaybackState":
                    state = (PlaybackState) args[0];
                    for (ISessionControllerCallback c : controllers) c.onPlaybackStateChanged(state);
                    return null;
                case "setLaunchPendingIntent":
                    launchIntent = (PendingIntent) args[0];
                    return null;
                case "destroySession":
                    // Every controller hears of the end, then the list is emptied so later changes
                    // reach none of them.
                    for (ISessionControllerCallback c : controllers) c.onSessionDestroyed();
                    controllers.clear();
                    return null;
                default:
                    // Any other ISession call goes to a fresh Robolectric deep proxy of the
                    // interface and leaves this record unchanged.
                    return method.invoke(ReflectionHelpers.createDeepProxy(ISession.class), args);
            }
        }

        private Object onController(Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "registerCallback":
                    // The callback is the call's second argument.
                    controllers.add((ISessionControllerCallback) args[1]);
                    return null;
                case "unregisterCallback":
                    // Matches by binder identity, not by the object passed, so a wrapper around
                    // the registered binder removes it.
                    controllers.removeIf(c -> c.asBinder() == ((ISessionControllerCallback) args[0]).asBinder());
                    return null;
                case "asBinder":
                    return binder;
                case "getMetadata":
                    return metadata;
                case "getPlaybackState":
                    return state;
                case "getLaunchPendingIntent":
                    return launchIntent;
                case "getPackageName":
                    return RuntimeEnvironment.getApplication().getPackageName();
                case "getTag":
                    return tag;
                case "sendCommand":
                    // sendCommand reaches the session's onCommand, with pid and uid inserted like
                    // any transport command.
                    return command("onCommand", args);
                default:
                    // A command X(package, args...) reaches the session as onX(package, pid, uid, args...).
                    String name = method.getName();
                    // For example, seekTo(package, position) finds onSeekTo with four parameters
                    // and is sent as onSeekTo(package, package's pid, uid, position).
                    return command("on" + Character.toUpperCase(name.charAt(0)) + name.substring(1), args);
            }
        }

        private Object command(String name, Object[] args) throws Exception {
            // A call with no arguments gets null here, so count is 0 and the count > 0 test below
            // sends nothing.
            int count = args == null ? 0 : args.length;
            for (Method on : ISessionCallback.class.getMethods()) {
                if (on.getName().equals(name) && on.getParameterCount() == count + 2 && count > 0) {
                    Object[] sent = new Object[count + 2];
                    sent[0] = args[0];
                    sent[1] = Process.myPid();
                    sent[2] = Process.myUid();
                    // Arguments after the first shift right by two to make room for pid and uid.
                    System.arraycopy(args, 1, sent, 3, count - 1);
                    on.invoke(callback, sent);
                    return null;
                }
            }
            // With no matching callback method the command is dropped; proxy() turns this null
            // into a primitive default where needed.
            return null;
        }
    }

    /**
     * Proxies one interface: Object's methods work by identity, and every other method goes to
     * handler.
     */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler handler) {
        InvocationHandler invocation = (self, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return self == args[0];
                case "hashCode":
                    return System.identityHashCode(self);
                case "toString":
                    return type.getSimpleName() + " record";
                default:
                    Object result = handler.handle(method, args);
                    Class<?> returned = method.getReturnType();
                    // A proxy that returns null for a primitive return type throws
                    // NullPointerException on unboxing. Null therefore becomes that type's
                    // default, read from a new one-element array: false for boolean, 0 for int.
                    return result == null && returned.isPrimitive() && returned != void.class
                            ? Array.get(Array.newInstance(returned, 1), 0) : result;
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, invocation);
    }

    /**
     * An InvocationHandler without the proxy argument, which the records' methods do not use.
     */
    private interface Handler {
        Object handle(Method method, Object[] args) throws Exception;
    }
}
