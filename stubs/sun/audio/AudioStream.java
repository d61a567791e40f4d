/*
 * Stand-in for the JDK class sun.audio.AudioStream, which was removed after
 * Java 8. Only what SoundThread calls is here: the constructor, which reads the
 * sound through javax.sound.sampled.
 */
package sun.audio;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AudioStream extends AudioInputStream {

	public AudioStream(InputStream in) throws IOException {
		this(read(in));
	}

	private AudioStream(AudioInputStream sound) {
		super(sound, sound.getFormat(), sound.getFrameLength());
	}

	private static AudioInputStream read(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("no sound to read");
		}
		try {
			return AudioSystem.getAudioInputStream(new BufferedInputStream(in));
		} catch (UnsupportedAudioFileException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
