/*
 * Plays MIDI background music and one-off sounds through a single shared Player, reached through a
 * singleton created on first use. play and playResource build and realize a new player but do not
 * start it. resume or startPlayer starts it, pause stops it in place, and stopPlayer closes it and
 * clears it. currentTrack names the file under /mid/, and the player is rebuilt from it when none
 * exists. failed records whether the last build threw; if it did, resume only sets the playing
 * flag.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class MidiPlayer implements PlayerListener {
   private boolean failed;
   private static Player player = null;
   private static MidiPlayer instance = null;
   /**
    * Default track; getInstance builds the first player from it.
    */
   private static String currentTrack = "main";
   public boolean playing = false;
   private int loopCount = -1;
   private int volume = 70;

   private MidiPlayer(String track) {
      try {
         this.failed = false;
         player = Manager.createPlayer(this.getClass().getResourceAsStream("/mid/" + track + ".mid"), "audio/midi");
         player.realize();
         player.setLoopCount(-1);
         VolumeControl volumeControl = (VolumeControl)player.getControl("VolumeControl");
         volumeControl.setLevel(this.volume);
      } catch (Exception e) {
         this.failed = true;
      }

   }

   public final void play(String track, int loops) {
      try {
         this.failed = false;
         // Same track: returns without rebuilding or changing the loop count, so a running track
         // keeps playing.
         if (currentTrack.equals(track)) {
            return;
         }

         currentTrack = track;
         this.stopPlayer();
         player = Manager.createPlayer(this.getClass().getResourceAsStream("/mid/" + currentTrack + ".mid"), "audio/midi");
         this.loopCount = loops;
         player.realize();
         player.setLoopCount(loops);
         VolumeControl volumeControl = (VolumeControl)player.getControl("VolumeControl");
         volumeControl.setLevel(this.volume);
      } catch (Exception e) {
         this.failed = true;
      }

   }

   private Player ensurePlayer() {
      // stopPlayer clears player, so the null branch always runs and a fresh player is built from
      // currentTrack.
      this.stopPlayer();
      if (player == null) {
         try {
            player = Manager.createPlayer(this.getClass().getResourceAsStream("/mid/" + currentTrack + ".mid"), "audio/midi");
            player.realize();
            // Any other loop count leaves the player's default.
            if (this.loopCount == -1) {
               player.setLoopCount(-1);
            }

            VolumeControl volumeControl = (VolumeControl)player.getControl("VolumeControl");
            volumeControl.setLevel(this.volume);
         } catch (Exception e) {
            this.failed = true;
         }
      }

      return player;
   }

   public static MidiPlayer getInstance() {
      if (instance == null) {
         instance = new MidiPlayer(currentTrack);
      }

      return instance;
   }

   public final void stopPlayer() {
      if (player != null) {
         try {
            player.stop();
            player.close();
            // If stop or close throws, player stays set.
            player = null;
         } catch (Exception e) {
         }
      }

   }

   public final void resume() {
      // After a failed build, playback is only marked as on and no sound starts.
      if (this.failed) {
         this.playing = true;
      } else {
         try {
            if (player != null) {
               try {
                  Thread.sleep(100L);
               } catch (Exception e) {
               }

               player.start();
               this.playing = true;
            } else {
               // No player exists after stopPlayer, so one is rebuilt and this object is
               // registered to log its state changes.
               player = this.ensurePlayer();
               player.realize();
               player.addPlayerListener(this);
               player.start();
               this.playing = true;
            }
         } catch (Exception e) {
         }

      }
   }

   /**
    * Stops without closing, so resume can start the same player again.
    */
   public final void pause() {
      if (player != null) {
         try {
            player.stop();
            this.playing = false;
         } catch (Exception e) {
         }
      }

   }

   public final void playResource(String resource, String soundFormat) {
      try {
         this.stopPlayer();
         if (player == null) {
            player = Manager.createPlayer(this.getClass().getResourceAsStream(resource), soundFormat);
            player.realize();
            // Plays the resource once; currentTrack is not changed.
            player.setLoopCount(1);
            VolumeControl volumeControl = (VolumeControl)player.getControl("VolumeControl");
            volumeControl.setLevel(this.volume);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   public static void startPlayer() {
      if (player != null) {
         try {
            player.start();
         } catch (IllegalStateException ex) {
            ex.printStackTrace();
         } catch (MediaException ex) {
            ex.printStackTrace();
         }
      }

   }

   @Override
   public final void playerUpdate(Player player, String status, Object data) {
      System.out.println("Player state value:" + status);
   }
}
