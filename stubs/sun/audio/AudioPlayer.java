/*
 * Stand-in for the JDK class sun.audio.AudioPlayer, which was removed after
 * Java 8. Only what SoundThread calls is here: the shared player and start,
 * which plays a sound through javax.sound.sampled without blocking the caller
 * and frees the line when the sound ends.
 */
package sun.audio;

import java.io.IOException;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;

public class AudioPlayer {

	public static final AudioPlayer player = new AudioPlayer();

	private AudioPlayer() {
	}

	public void start(AudioStream sound) {
		try {
			Clip clip = AudioSystem.getClip();
			clip.addLineListener(event -> {
				if (event.getType() == LineEvent.Type.STOP) {
					clip.close();
				}
			});
			clip.open(sound);
			clip.start();
		} catch (LineUnavailableException | IOException e) {
			System.out.println("Problem playing sound - " + e.getLocalizedMessage());
		}
	}
}
