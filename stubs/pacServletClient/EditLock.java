/*
 * Stand-in for the controller's edit locks: a file opened in "Edit Mode" is locked by the file
 * .<file>.lock beside it, holding the user and the time (epoch ms) on two lines. The program deletes
 * the lock itself when the tab closes (ScriptDockingWindow).
 */
package pacServletClient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class EditLock
{
  final String user;
  final long time;

  private EditLock(String user, long time)
  {
    this.user = user;
    this.time = time;
  }

  /** The lock file of a file. */
  static Path lockFileOf(Path file)
  {
    return file.resolveSibling("." + file.getFileName().toString() + ".lock");
  }

  /** The holder and time of a lock file (the file's time when it holds none). */
  static EditLock read(Path lockFile)
  {
    String user = "";
    long time = 0;
    try
    {
      time = Files.getLastModifiedTime(lockFile).toMillis();
      String[] lines = new String(Files.readAllBytes(lockFile), StandardCharsets.UTF_8).split("\n");
      if(lines.length > 0)
        user = lines[0].trim();
      if(lines.length > 1)
        time = Long.parseLong(lines[1].trim());
    }
    catch(IOException | NumberFormatException e)
    {
      // holder unknown
    }
    return new EditLock(user, time);
  }

  static EditLock write(Path lockFile, String user) throws IOException
  {
    long now = System.currentTimeMillis();
    Files.write(lockFile, (user + "\n" + now + "\n").getBytes(StandardCharsets.UTF_8));
    return new EditLock(user, now);
  }
}
