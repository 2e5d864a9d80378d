/*
 * Stand-in for the controller's work directory (the folder the controller's NetstormServlet works in,
 * /home/<user>/<controllerInfo> on a real controller). A folder on this machine, the "controller root",
 * plays that directory; the ServletReport stand-in (in-process) and ControllerWebServer (its own
 * process) both work on it.
 *
 * The root is named by the system property "controller.root" (for example
 * -Dcontroller.root=stubs/sample-root); ControllerWebServer takes it as an argument instead.
 *
 * Layout of the root (the controller's layout):
 *   controller.conf                               settings: the login values, permissions, profile, product name
 *   webapps/                                      the web root (urlCodeBase + "../../")
 *   webapps/<product>/images/                     images the program fetches by URL
 *   webapps/sys/url.filters, webapps/sys/transaction_status.dat
 *   include/ns_string.h.gui
 *   workspace/<ws>/<profile>/cavisson/<P>/<S>/scripts/<script>/   one script
 *   scripts/<P>/<S>/<script>/                     legacy layout
 *   logs/TR<n>/...                                test-run copies
 *   .outside/                                     the controller machine outside its work directory
 *                                                 (/tmp/x is .outside/tmp/x)
 *
 * Every path shape the program passes resolves inside the root, never outside it: see resolve().
 */
package pacServletClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public final class ControllerRoot
{
  /** The system property that names the controller root of the in-process stand-in. */
  public static final String ROOT_PROPERTY = "controller.root";
  /** Settings file in the root (java.util.Properties format). */
  public static final String SETTINGS_FILE = "controller.conf";
  /** Folder in the root that holds the controller machine outside its work directory. */
  public static final String OUTSIDE_DIR = ".outside";
  /** Folder of one work profile that holds its projects. */
  public static final String ORG_DIR = "cavisson";

  // first segments of a path relative to the work directory
  private static final Set<String> WORK_DIR_TOPS = new HashSet<String>(Arrays.asList("webapps", "workspace", "scripts", "logs", "include"));
  // webapps/<x> is the same folder as <x> for these
  private static final Set<String> WEBAPPS_LINKS = new HashSet<String>(Arrays.asList("workspace", "scripts", "logs"));
  // spellings of the controller's home user (/home/<user>/<controllerInfo>)
  private static final Set<String> HOME_ALIASES = new HashSet<String>(Arrays.asList("appuser", "cavisson", "netstorm"));

  private final Path root;

  public ControllerRoot(Path root)
  {
    this.root = root.toAbsolutePath().normalize();
  }

  /** The root named by the system property, or null when the property is not set. */
  public static ControllerRoot fromSystemProperty()
  {
    String dir = System.getProperty(ROOT_PROPERTY);
    if(dir == null || dir.trim().equals(""))
      return null;
    return new ControllerRoot(Paths.get(dir.trim()));
  }

  public Path getRoot()
  {
    return root;
  }

  /** Name of the controller: the root folder's name (the controllerInfo of /home/<user>/<controllerInfo>). */
  public String getControllerName()
  {
    Path name = root.getFileName();
    return name == null ? "controller" : name.toString();
  }

  /**
   * Maps a path as the program passes it to a file under the root. Accepted shapes:
   * "/webapps/..." and "webapps/..." (webapps/workspace, webapps/scripts and webapps/logs are the
   * same folders as workspace, scripts and logs), "workspace/..." and "/workspace/...", "scripts/...",
   * "logs/...", "include/...", "<ws>/<profile>/cavisson/..." (under workspace/),
   * full URLs (their path is taken from the web root, webapps/), absolute controller paths
   * ("/home/<user>/<controllerInfo>/..." is the work directory, any other one goes under .outside/)
   * and paths that climb out of the work directory with "..". "%XX" is decoded.
   * Returns null only for a null path.
   */
  public Path resolve(String path)
  {
    if(path == null)
      return null;
    String s = path.trim().replace('\\', '/');
    String machinePath;
    if(s.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*"))
    {
      String urlPath;
      try
      {
        urlPath = new URL(s).getPath();
      }
      catch(Exception e)
      {
        urlPath = s.substring(s.indexOf("://") + 3);
        urlPath = urlPath.indexOf('/') == -1 ? "" : urlPath.substring(urlPath.indexOf('/'));
      }
      machinePath = workDirPath("webapps/" + join(normalise(percentDecode(urlPath))));
    }
    else
    {
      s = percentDecode(s);
      List<String> segs = split(s);
      if(s.startsWith("/"))
      {
        if(!segs.isEmpty() && WORK_DIR_TOPS.contains(segs.get(0)))
          machinePath = workDirPath(s.substring(1));
        else
          machinePath = s;
      }
      else if(!segs.isEmpty() && WORK_DIR_TOPS.contains(segs.get(0)))
        machinePath = workDirPath(s);
      else if(segs.size() >= 3 && segs.get(2).equals(ORG_DIR))
        machinePath = workDirPath("workspace/" + s);
      else
        machinePath = workDirPath(s);
    }
    return fromMachinePath(machinePath);
  }

  /** Maps the path of a URL on the web server (the part after host:port) to a file under the root. */
  public Path resolveWebPath(String urlPath)
  {
    return fromMachinePath(workDirPath("webapps/" + join(normalise(percentDecode(urlPath)))));
  }

  /** Path of a file relative to the root, with "/" separators ("" for the root itself). */
  public String relative(Path file)
  {
    return root.relativize(file.toAbsolutePath().normalize()).toString().replace('\\', '/');
  }

  /** Path of a file under the root as the controller machine names it: /home/cavisson/<controller>/<path>. */
  public String machinePath(Path file)
  {
    String rel = relative(file);
    return workDirPath(rel).replaceAll("/$", "");
  }

  /** Workspace of a user: the user's name, except "vendor", whose workspace is "admin". */
  public static String workspaceOf(String user)
  {
    return "vendor".equals(user) ? "admin" : user;
  }

  /** Folder of the projects of a work profile: workspace/<ws>/<profile>/cavisson. */
  public Path profileProjectsDir(String wsProfilePath)
  {
    return resolve("workspace/" + wsProfilePath + "/" + ORG_DIR);
  }

  /** Folder of one script: workspace/<ws>/<profile>/cavisson/<P>/<S>/scripts/<script>. */
  public Path scriptDir(String wsProfilePath, String project, String subProject, String script)
  {
    return resolve("workspace/" + wsProfilePath + "/" + ORG_DIR + "/" + project + "/" + subProject + "/scripts/" + script);
  }

  /** The settings of controller.conf (empty when the file is missing). Read on every call. */
  public Properties settings()
  {
    Properties prop = new Properties();
    Path file = root.resolve(SETTINGS_FILE);
    if(Files.isRegularFile(file))
    {
      try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8))
      {
        prop.load(reader);
      }
      catch(IOException e)
      {
        System.err.println("Can not read " + file + ": " + e);
      }
    }
    return prop;
  }

  public String setting(String key, String defaultValue)
  {
    return settings().getProperty(key, defaultValue).trim();
  }

  static String readText(Path file) throws IOException
  {
    return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
  }

  // "/home/cavisson/<controller>/<rel>" for a path relative to the work directory
  private String workDirPath(String rel)
  {
    return "/home/" + ORG_DIR + "/" + getControllerName() + "/" + rel;
  }

  // an absolute path on the controller machine to a file under the root
  private Path fromMachinePath(String machinePath)
  {
    List<String> segs = normalise(machinePath);
    if(segs.size() >= 2 && segs.get(0).equals("home") && HOME_ALIASES.contains(segs.get(1)))
      segs.set(1, ORG_DIR);
    String rel;
    if(segs.size() >= 3 && segs.get(0).equals("home") && segs.get(1).equals(ORG_DIR) && segs.get(2).equals(getControllerName()))
    {
      List<String> inside = new ArrayList<String>(segs.subList(3, segs.size()));
      if(inside.size() >= 2 && inside.get(0).equals("webapps") && WEBAPPS_LINKS.contains(inside.get(1)))
        inside.remove(0);
      rel = join(inside);
    }
    else
      rel = OUTSIDE_DIR + (segs.isEmpty() ? "" : "/" + join(segs));
    Path resolved = rel.equals("") ? root : root.resolve(rel).normalize();
    // normalise() has removed every "..", so this only guards against odd file system names
    if(!resolved.startsWith(root))
      return root.resolve(OUTSIDE_DIR);
    return resolved;
  }

  // segments of a path with ".", ".." and empty segments worked out; ".." never climbs above the start
  static List<String> normalise(String path)
  {
    List<String> out = new ArrayList<String>();
    for(String seg : path.split("/"))
    {
      if(seg.equals("") || seg.equals("."))
        continue;
      if(seg.equals(".."))
      {
        if(!out.isEmpty())
          out.remove(out.size() - 1);
        continue;
      }
      out.add(seg);
    }
    return out;
  }

  private static List<String> split(String path)
  {
    List<String> out = new ArrayList<String>();
    for(String seg : path.split("/"))
      if(!seg.equals(""))
        out.add(seg);
    return out;
  }

  private static String join(List<String> segs)
  {
    return String.join("/", segs);
  }

  // decodes %XX sequences (as UTF-8); a "+" stays a "+"
  static String percentDecode(String s)
  {
    if(s.indexOf('%') == -1)
      return s;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
    for(int i = 0; i < bytes.length; i++)
    {
      if(bytes[i] == '%' && i + 2 < bytes.length && Character.digit(bytes[i + 1], 16) != -1 && Character.digit(bytes[i + 2], 16) != -1)
      {
        out.write(Character.digit(bytes[i + 1], 16) * 16 + Character.digit(bytes[i + 2], 16));
        i += 2;
      }
      else
        out.write(bytes[i]);
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }
}
