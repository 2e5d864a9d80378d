/*
 * Stand-in for the controller's archive tools: the script zip of the servlet's createZipFileOnServer /
 * unZipDirAndFiles and the project tar of nsu_make_script_tar / nsu_make_script_untar. Zip through
 * java.util.zip, tar through Apache Commons Compress.
 *
 * A script zip holds the script's files at its top, as the program's own check of an uploaded zip
 * (vallaLio.ScriptUtils.isValidZipFileOfScript) reads it; unzipping also drops a single top folder.
 * A project tar holds "<P>/<S>/scripts/<script>/<files>" under a work profile's cavisson/ folder,
 * plus tar_convention.txt with the selection it was made from ("<P>@@<S>[|<S2>]@@<script>[|<script2>]",
 * ALL for every one); a tar named *.gz is gzip-compressed.
 */
package pacServletClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

final class ControllerArchives
{
  static final String TAR_CONVENTION = "tar_convention.txt";
  static final String ALREADY_PRESENT = "Following scripts already present on current machine";

  // script files left out when the "script files" choice is off (ScriptFileChooser's list)
  private static final List<String> SCRIPT_FILES = Arrays.asList("script.c", "script.detail", "script.capture", "script.h", ".runlogic.c",
      "init_script.c", "exit_script.c", "user_test_init.c", "user_test_exit.c", "runlogic.c", "init_script.java", "exit_script.java", "runlogic.java");

  private ControllerArchives()
  {
  }

  /**
   * Zips the script folder <dir>/<scriptName> into <dir>/<scriptName>.zip. Top-level entries of the
   * script named in excludes are left out (a flow may be named without its extension); edit locks
   * are never zipped.
   */
  static Path zipScript(Path dir, String scriptName, Collection<?> excludes) throws IOException
  {
    final Path scriptDir = dir.resolve(scriptName);
    if(!Files.isDirectory(scriptDir))
      throw new IOException("Script folder '" + scriptName + "' does not exist.");
    final Set<String> skip = new LinkedHashSet<String>();
    if(excludes != null)
      for(Object o : excludes)
        skip.add(String.valueOf(o));
    Path zip = dir.resolve(scriptName + ".zip");
    try (final ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(zip))))
    {
      Files.walkFileTree(scriptDir, new SimpleFileVisitor<Path>()
      {
        public FileVisitResult preVisitDirectory(Path d, BasicFileAttributes attrs) throws IOException
        {
          if(!d.equals(scriptDir) && d.getParent().equals(scriptDir) && skip.contains(d.getFileName().toString()))
            return FileVisitResult.SKIP_SUBTREE;
          if(d.equals(scriptDir))
            return FileVisitResult.CONTINUE;
          out.putNextEntry(new ZipEntry(scriptDir.relativize(d).toString().replace('\\', '/') + "/"));
          out.closeEntry();
          return FileVisitResult.CONTINUE;
        }

        public FileVisitResult visitFile(Path f, BasicFileAttributes attrs) throws IOException
        {
          String name = f.getFileName().toString();
          if(isLock(name))
            return FileVisitResult.CONTINUE;
          if(f.getParent().equals(scriptDir) && (skip.contains(name) || skip.contains(baseOfSource(name))))
            return FileVisitResult.CONTINUE;
          out.putNextEntry(new ZipEntry(scriptDir.relativize(f).toString().replace('\\', '/')));
          Files.copy(f, out);
          out.closeEntry();
          return FileVisitResult.CONTINUE;
        }
      });
    }
    return zip;
  }

  /** Unzips into destDir; a single top folder shared by every entry is dropped. Returns the files written. */
  static int unzip(Path zip, Path destDir) throws IOException
  {
    List<String> names = new ArrayList<String>();
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip))))
    {
      ZipEntry e;
      while((e = in.getNextEntry()) != null)
        names.add(e.getName().replace('\\', '/'));
    }
    String top = commonTop(names);
    int count = 0;
    Files.createDirectories(destDir);
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip))))
    {
      ZipEntry e;
      while((e = in.getNextEntry()) != null)
      {
        Path target = inside(destDir, strip(e.getName().replace('\\', '/'), top));
        if(target == null)
          continue;
        if(e.isDirectory())
          Files.createDirectories(target);
        else
        {
          Files.createDirectories(target.getParent());
          Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
          count++;
        }
      }
    }
    return count;
  }

  /**
   * Makes <orgDir>/<tarName> from a selection "<P>@@<S>|..@@<script>|.." (ALL for every one). flags:
   * d dump, t temp, v .version, e script files; what is not flagged is left out.
   */
  static List<String> makeTar(Path orgDir, String selection, String tarName, Set<Character> flags) throws IOException
  {
    List<String> scripts = selectedScripts(orgDir, selection);
    if(scripts.isEmpty())
      return ControllerScripts.error("No script found for '" + selection + "'.");
    final List<String> skipDirs = new ArrayList<String>();
    if(!flags.contains('d')) skipDirs.add("dump");
    if(!flags.contains('t')) skipDirs.add("temp");
    if(!flags.contains('v')) skipDirs.add(".version");
    final boolean withScriptFiles = flags.contains('e');
    Path tar = orgDir.resolve(tarName);
    OutputStream file = new BufferedOutputStream(Files.newOutputStream(tar));
    // a name ending in .gz (the program asks for <name>.tar.gz) is a gzip-compressed tar
    if(tarName.endsWith(".gz"))
      file = new GZIPOutputStream(file);
    try (final TarArchiveOutputStream out = new TarArchiveOutputStream(file))
    {
      out.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
      byte[] convention = (selection + "\n").getBytes(StandardCharsets.UTF_8);
      TarArchiveEntry conv = new TarArchiveEntry(TAR_CONVENTION);
      conv.setSize(convention.length);
      out.putArchiveEntry(conv);
      out.write(convention);
      out.closeArchiveEntry();
      for(String rel : scripts)
      {
        final Path scriptDir = orgDir.resolve(rel);
        final String prefix = rel;
        final List<String> flows = ControllerScripts.flows(scriptDir, ControllerScripts.scriptType(scriptDir));
        Files.walkFileTree(scriptDir, new SimpleFileVisitor<Path>()
        {
          public FileVisitResult preVisitDirectory(Path d, BasicFileAttributes attrs) throws IOException
          {
            if(d.getParent().equals(scriptDir) && skipDirs.contains(d.getFileName().toString()))
              return FileVisitResult.SKIP_SUBTREE;
            String name = prefix + (d.equals(scriptDir) ? "" : "/" + scriptDir.relativize(d).toString().replace('\\', '/')) + "/";
            out.putArchiveEntry(new TarArchiveEntry(name));
            out.closeArchiveEntry();
            return FileVisitResult.CONTINUE;
          }

          public FileVisitResult visitFile(Path f, BasicFileAttributes attrs) throws IOException
          {
            String name = f.getFileName().toString();
            if(isLock(name))
              return FileVisitResult.CONTINUE;
            if(!withScriptFiles && f.getParent().equals(scriptDir) && (SCRIPT_FILES.contains(name) || flows.contains(baseOfSource(name))))
              return FileVisitResult.CONTINUE;
            TarArchiveEntry entry = new TarArchiveEntry(f.toFile(), prefix + "/" + scriptDir.relativize(f).toString().replace('\\', '/'));
            out.putArchiveEntry(entry);
            Files.copy(f, out);
            out.closeArchiveEntry();
            return FileVisitResult.CONTINUE;
          }
        });
      }
    }
    List<String> outLines = new ArrayList<String>();
    for(String rel : scripts)
      outLines.add("Added script " + rel);
    outLines.add("Created " + tarName);
    return outLines;
  }

  /**
   * Untars <orgDir>/<tarName> into orgDir, over what is there, and removes the tar and
   * tar_convention.txt. With keepPresent ("-o 1"), a tar holding scripts that are already there is
   * not taken out: only tar_convention.txt is, and the scripts are listed after ALREADY_PRESENT.
   */
  static List<String> untar(Path orgDir, String tarName, boolean keepPresent) throws IOException
  {
    Path tar = orgDir.resolve(tarName);
    if(!Files.isRegularFile(tar))
      return ControllerScripts.error("File '" + tarName + "' not found.");
    Set<String> scripts = new LinkedHashSet<String>();
    try (TarArchiveInputStream in = new TarArchiveInputStream(openTar(tar)))
    {
      TarArchiveEntry e;
      while((e = in.getNextEntry()) != null)
      {
        String[] segs = e.getName().replace('\\', '/').split("/");
        if(segs.length >= 4 && segs[2].equals("scripts"))
          scripts.add(segs[0] + "/" + segs[1] + "/scripts/" + segs[3]);
      }
    }
    List<String> present = new ArrayList<String>();
    for(String s : scripts)
      if(Files.isDirectory(orgDir.resolve(s)))
        present.add(s);
    boolean conventionOnly = keepPresent && !present.isEmpty();
    try (TarArchiveInputStream in = new TarArchiveInputStream(openTar(tar)))
    {
      TarArchiveEntry e;
      while((e = in.getNextEntry()) != null)
      {
        String name = e.getName().replace('\\', '/');
        Path target = inside(orgDir, name);
        if(target == null || (conventionOnly && !name.equals(TAR_CONVENTION)))
          continue;
        if(e.isDirectory())
          Files.createDirectories(target);
        else
        {
          Files.createDirectories(target.getParent());
          Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    List<String> outLines = new ArrayList<String>();
    if(conventionOnly)
    {
      outLines.add(ALREADY_PRESENT);
      outLines.addAll(present);
      return outLines;
    }
    Files.deleteIfExists(tar);
    Files.deleteIfExists(orgDir.resolve(TAR_CONVENTION));
    for(String s : scripts)
      outLines.add("Extracted script " + s);
    return outLines;
  }

  // the tar's entries, through gzip when the file starts with the gzip magic bytes
  private static InputStream openTar(Path tar) throws IOException
  {
    InputStream in = new BufferedInputStream(Files.newInputStream(tar));
    in.mark(2);
    boolean gzip = in.read() == 0x1f && in.read() == 0x8b;
    in.reset();
    return gzip ? new GZIPInputStream(in) : in;
  }

  /** The scripts "<P>/<S>/scripts/<script>" of a selection, relative to orgDir. */
  static List<String> selectedScripts(Path orgDir, String selection)
  {
    List<String> scripts = new ArrayList<String>();
    String[] parts = selection.split("@@");
    if(parts.length < 1 || parts[0].equals(""))
      return scripts;
    String project = parts[0];
    List<String> subs = (parts.length < 2 || parts[1].equals("ALL")) ? ControllerScripts.dirNames(orgDir.resolve(project)) : Arrays.asList(parts[1].split("\\|"));
    for(String sub : subs)
    {
      Path scriptsDir = orgDir.resolve(project).resolve(sub).resolve("scripts");
      List<String> names = (parts.length < 3 || parts[2].equals("ALL")) ? ControllerScripts.dirNames(scriptsDir) : Arrays.asList(parts[2].split("\\|"));
      for(String name : names)
        if(Files.isDirectory(scriptsDir.resolve(name)))
          scripts.add(project + "/" + sub + "/scripts/" + name);
    }
    return scripts;
  }

  private static boolean isLock(String name)
  {
    return name.startsWith(".") && name.endsWith(".lock");
  }

  // "flow.c" and "flow.java" give "flow"; other names stay as they are
  private static String baseOfSource(String name)
  {
    if(name.endsWith(".c"))
      return name.substring(0, name.length() - 2);
    if(name.endsWith(".java"))
      return name.substring(0, name.length() - 5);
    return name;
  }

  // the top folder every entry shares, or null
  private static String commonTop(List<String> names)
  {
    String top = null;
    for(String n : names)
    {
      int slash = n.indexOf('/');
      if(slash <= 0)
        return null;
      String first = n.substring(0, slash);
      if(top == null)
        top = first;
      else if(!top.equals(first))
        return null;
    }
    return top;
  }

  private static String strip(String name, String top)
  {
    return top == null ? name : name.substring(top.length() + 1);
  }

  // the entry's file in dir, or null when it is empty or would be outside dir
  private static Path inside(Path dir, String name)
  {
    if(name.equals("") || name.equals("/"))
      return null;
    Path target = dir.resolve(name).normalize();
    return target.startsWith(dir.normalize()) && !target.equals(dir.normalize()) ? target : null;
  }
}
