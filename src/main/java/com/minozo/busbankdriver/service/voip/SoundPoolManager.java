/*
 * Plays one looping ringtone through a single-stream SoundPool shared across the app. playRinging
 * records the wish to ring and starts the sound once loading has finished; stopRinging clears that
 * wish and stops the stream.
 */
package com.minozo.busbankdriver.service.voip;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.minozo.busbankdriver.R;

/**
 * App-wide player of the incoming call ringtone (R.raw.taxi_call_2), looped until stopped.
 */
public class SoundPoolManager {
    private static SoundPoolManager instance;

    private final SoundPool soundPool;
    private final int ringingSoundId;
    /**
     * 0 means no stream is playing; play starts a stream only at 0, so a second playRinging while
     * ringing adds no second loop.
     */
    private int ringingStreamId;
    private boolean loaded;
    /**
     * Remembers a pending ring so the load listener can start it when loading ends.
     */
    private boolean ringing;

    private SoundPoolManager(Context context) {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        // Loading is asynchronous; a ring asked for before it ends starts once it has.
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            loaded = status == 0;
            if (ringing)
                play();
        });
        ringingSoundId = soundPool.load(context, R.raw.taxi_call_2, 1);
    }

    public static SoundPoolManager getInstance(Context context) {
        if (instance == null)
            instance = new SoundPoolManager(context.getApplicationContext());
        return instance;
    }

    public void playRinging() {
        ringing = true;
        play();
    }

    public void stopRinging() {
        ringing = false;
        soundPool.stop(ringingStreamId);
        ringingStreamId = 0;
    }

    private void play() {
        // A loop value of -1 repeats until stopped, at full volume on both channels and normal
        // rate. SoundPool.play returns 0 on failure, which leaves the next call free to try again.
        if (loaded && ringingStreamId == 0)
            ringingStreamId = soundPool.play(ringingSoundId, 1f, 1f, 1, -1, 1f);
    }
}
