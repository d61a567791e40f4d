/*
 * Plays one sound resource: run looks up the named file on the classpath relative to SoundThread,
 * hands it to the sun.audio player, and prints read errors.
 */
import java.io.IOException;
import java.io.InputStream;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

public class SoundThread implements Runnable {
	
	private String file;
	
	public SoundThread(String f){
		file = f;
	}
	
	public void run() {
		InputStream in;
		try {
			in = SoundThread.class.getResourceAsStream(file);
			AudioStream as = new AudioStream(in);
			AudioPlayer.player.start(as);
		} catch (IOException e) {
			System.out.println("Problem reading sound file - " + e.getLocalizedMessage());
		}
	}
	
}
