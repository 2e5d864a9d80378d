/*
 * Stand-in for the script store of the controller (the part of its NetstormServlet and of its script
 * tools nsu_script_tool, nsu_copy_script, nsu_copy_flow, nsu_get_page, ... that works on the script
 * folders). Works on the folders of a ControllerRoot: builds the script tree and a script's flow data
 * from them, and creates, copies, renames and deletes scripts and flows in them.
 *
 * A script is the folder workspace/<ws>/<profile>/cavisson/<P>/<S>/scripts/<script>:
 *   .script.type        SCRIPT_TYPE=C|JAVA, SCRIPT_VERSION=1.0, RUNLOGIC=<default run logic>,
 *                       SCRIPT_SUB_TYPE=<sub type, e.g. CLICK_AND_SCRIPT> (optional); no file: LEGACY
 *   <flow>.c|java       the flows (every .c/.java but init_script, exit_script, runlogic, user_test_*,
 *                       NsFlow, NsRMIUtils and dot files)
 *   runlogic/<name>.c|java or runlogic.c|java   run logic; the flows it calls are the used flows
 *   registrations.spec, init_script, exit_script, .BreakPoint.dat, .AutoCorrelate.dat, .<file>.lock (edit locks)
 */
package pacServletClient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.ScriptNode;
import pac1.Bean.ScriptTree;

final class ControllerScripts
{
  static final String SCRIPT_TYPE_FILE = ".script.type";
  static final String BREAKPOINT_FILE = ".BreakPoint.dat";
  // API calls that begin a page in a flow (the list of syraBex.ScriptInfo.checkMainPageInFlow)
  static final String[] PAGE_APIS = {"ns_web_url", "ns_smtp_send", "ns_pop_get", "ns_pop_stat", "ns_pop_list", "ns_ftp_get", "ns_dns_query", "ns_ext_browser_url"};
  private static final List<String> NOT_FLOWS = Arrays.asList("init_script", "exit_script", "runlogic", "user_test_init", "user_test_exit", "NsFlow", "NsRMIUtils");

  private final ControllerRoot root;

  ControllerScripts(ControllerRoot root)
  {
    this.root = root;
  }

  // ------------------------------------------------------------------ settings

  /** The work profile of a user: setting "profile" when the user has it, else the user's first profile. */
  String profileOf(String user)
  {
    String configured = root.setting("profile", "default");
    List<String> profiles = profiles(ControllerRoot.workspaceOf(user));
    if(profiles.isEmpty() || profiles.contains(configured))
      return configured;
    return profiles.get(0);
  }

  /** Work profiles of a workspace: the folders in workspace/<ws>/, sorted. */
  List<String> profiles(String workspace)
  {
    return dirNames(root.resolve("workspace/" + workspace));
  }

  /**
   * The permission settings "permission.<project>|<sub-project>=<level>" ("All|All" for every one) as
   * "<project>|<sub-project>" -> level.
   */
  HashMap<String, Integer> permissionMap()
  {
    HashMap<String, Integer> map = new HashMap<String, Integer>();
    Properties prop = root.settings();
    for(String key : prop.stringPropertyNames())
    {
      if(!key.startsWith("permission."))
        continue;
      try
      {
        map.put(key.substring("permission.".length()), Integer.valueOf(prop.getProperty(key).trim()));
      }
      catch(NumberFormatException e)
      {
        // a level that is not a number grants nothing
      }
    }
    return map;
  }

  /** Permission level for a project and sub-project; above 4 allows writing. */
  int permissionLevel(String project, String subProject)
  {
    HashMap<String, Integer> map = permissionMap();
    String[] keys = {project + "|" + subProject, project + "|All", "All|All"};
    for(String key : keys)
      if(map.containsKey(key))
        return map.get(key);
    return 0;
  }

  // ------------------------------------------------------------------ tree

  /**
   * The tree of a workspace: root -> profile -> project -> sub-project -> script -> files, holding
   * the work profile asked for (the session's, ScriptMain.profile) when the workspace has it, else
   * every profile. In a test-run view (openFor "TR<n>" or "TR<n>_DIFF") the scripts of
   * logs/TR<n>/scripts are shown as root -> project -> sub-project -> script.
   */
  ScriptTree scriptTree(String workspace, String openFor, boolean showRegSpecs, String profileAsked)
  {
    Hashtable<String, Hashtable<String, ArrayList<String>>> hashTable = new Hashtable<String, Hashtable<String, ArrayList<String>>>();
    Hashtable<String, ArrayList<String>> hashTableToScript = new Hashtable<String, ArrayList<String>>();
    ArrayList<String> listProjName = new ArrayList<String>();

    if(openFor != null && openFor.startsWith("TR"))
    {
      String testRun = openFor.endsWith("_DIFF") ? openFor.substring(0, openFor.length() - "_DIFF".length()) : openFor;
      ScriptNode rootNode = newNode(testRun, 0, false);
      Path scriptsDir = root.resolve("logs/" + testRun + "/scripts");
      boolean oldTestRun = false;
      for(String project : dirNames(scriptsDir))
      {
        listProjName.add(project);
        ScriptNode projNode = newNode(project, 0, false);
        for(String subProject : dirNames(scriptsDir.resolve(project)))
        {
          Path subDir = scriptsDir.resolve(project).resolve(subProject);
          boolean hasScriptsDir = Files.isDirectory(subDir.resolve("scripts"));
          if(!hasScriptsDir)
            oldTestRun = true;
          ScriptNode subNode = newNode(subProject, 0, false);
          Path scriptsParent = hasScriptsDir ? subDir.resolve("scripts") : subDir;
          for(String script : dirNames(scriptsParent))
          {
            ScriptNode scriptNode = dirNode(scriptsParent.resolve(script), script, showRegSpecs, false, false);
            scriptNode.setIsPermSet(true);
            subNode.add(scriptNode);
          }
          projNode.add(subNode);
        }
        rootNode.add(projNode);
      }
      return new ScriptTree(rootNode, hashTable, hashTableToScript, listProjName, oldTestRun);
    }

    ScriptNode rootNode = newNode(workspace, 0, false);
    Hashtable<String, Hashtable<String, ArrayList<String>>> manualTable = new Hashtable<String, Hashtable<String, ArrayList<String>>>();
    List<String> profiles = profiles(workspace);
    if(profiles.contains(profileAsked))
      profiles = java.util.Collections.singletonList(profileAsked);
    for(String profile : profiles)
    {
      Hashtable<String, ArrayList<String>> projects = new Hashtable<String, ArrayList<String>>();
      hashTable.put(profile, projects);
      String wsProfile = workspace + "/" + profile;
      ScriptNode profileNode = newNode(profile, 0, permissionLevel("All", "All") > 4);
      for(String project : dirNames(root.profileProjectsDir(wsProfile)))
      {
        if(project.equals("data"))  // data/<dir>: data files of parameters, not a project
          continue;
        if(!listProjName.contains(project))
          listProjName.add(project);
        ArrayList<String> subProjects = new ArrayList<String>();
        projects.put(project, subProjects);
        profileNode.add(projectNode(wsProfile, project, showRegSpecs, subProjects, hashTableToScript, profile));
        // a sub-project folder without scripts/ was made by hand, not by the controller's tools: it is
        // left out of the tree and listed in the start-up notice
        ArrayList<String> manual = new ArrayList<String>();
        for(String subProject : dirNames(root.profileProjectsDir(wsProfile).resolve(project)))
          if(!Files.isDirectory(root.profileProjectsDir(wsProfile).resolve(project).resolve(subProject).resolve("scripts")))
            manual.add(subProject);
        if(!manual.isEmpty())
          manualTable.computeIfAbsent(profile, k -> new Hashtable<String, ArrayList<String>>()).put(project, manual);
      }
      rootNode.add(profileNode);
    }
    ScriptTree tree = new ScriptTree(rootNode, hashTable, hashTableToScript, listProjName, false);
    tree.tableForManuallyCreatedProjSubProj = manualTable;
    return tree;
  }

  /**
   * The sub-tree of the node that pathVector ends with (pathVector holds the tree nodes from the
   * root down: root, profile, project, sub-project, script, file or folder...). null when that node's
   * folder does not exist.
   */
  ScriptNode nodeForPath(String workspace, List<String> names, boolean showRegSpecs)
  {
    if(names.size() < 2)
      return null;
    String profile = names.get(1);
    String wsProfile = workspace + "/" + profile;
    if(names.size() == 2)
    {
      if(!Files.isDirectory(root.resolve("workspace/" + wsProfile)))
        return null;
      ScriptNode profileNode = newNode(profile, 0, permissionLevel("All", "All") > 4);
      for(String project : dirNames(root.profileProjectsDir(wsProfile)))
        if(!project.equals("data"))
          profileNode.add(projectNode(wsProfile, project, showRegSpecs, new ArrayList<String>(), new Hashtable<String, ArrayList<String>>(), profile));
      return profileNode;
    }
    String project = names.get(2);
    if(!Files.isDirectory(root.profileProjectsDir(wsProfile).resolve(project)))
      return null;
    if(names.size() == 3)
      return projectNode(wsProfile, project, showRegSpecs, new ArrayList<String>(), new Hashtable<String, ArrayList<String>>(), profile);
    String subProject = names.get(3);
    boolean canWrite = permissionLevel(project, subProject) > 4;
    Path subDir = root.profileProjectsDir(wsProfile).resolve(project).resolve(subProject);
    if(!Files.isDirectory(subDir))
      return null;
    if(names.size() == 4)
      return subProjectNode(subDir, subProject, showRegSpecs, canWrite, new ArrayList<String>());
    Path dir = subDir.resolve("scripts");
    for(int i = 4; i < names.size(); i++)
      dir = dir.resolve(names.get(i));
    if(!Files.exists(dir))
      return null;
    String name = names.get(names.size() - 1);
    if(!Files.isDirectory(dir))
      return newNode(name, typeOf(name), canWrite);
    ScriptNode node = dirNode(dir, name, showRegSpecs, name.equals("runlogic") && names.size() > 5, canWrite);
    if(names.size() == 5)
    {
      node.setIsPermSet(true);
      markDefaultRunlogic(node, dir);
    }
    return node;
  }

  private ScriptNode projectNode(String wsProfile, String project, boolean showRegSpecs, ArrayList<String> subProjects, Hashtable<String, ArrayList<String>> hashTableToScript, String profile)
  {
    Path projDir = root.profileProjectsDir(wsProfile).resolve(project);
    ScriptNode projNode = newNode(project, 0, permissionLevel(project, "All") > 4);
    for(String subProject : dirNames(projDir))
    {
      if(!Files.isDirectory(projDir.resolve(subProject).resolve("scripts")))
        continue;
      subProjects.add(subProject);
      ArrayList<String> scripts = new ArrayList<String>();
      hashTableToScript.put(profile + "/" + project + "/" + subProject, scripts);
      projNode.add(subProjectNode(projDir.resolve(subProject), subProject, showRegSpecs, permissionLevel(project, subProject) > 4, scripts));
    }
    return projNode;
  }

  private ScriptNode subProjectNode(Path subDir, String subProject, boolean showRegSpecs, boolean canWrite, ArrayList<String> scripts)
  {
    ScriptNode subNode = newNode(subProject, 0, canWrite);
    Path scriptsDir = subDir.resolve("scripts");
    for(String script : dirNames(scriptsDir))
    {
      scripts.add(script);
      ScriptNode scriptNode = dirNode(scriptsDir.resolve(script), script, showRegSpecs, false, canWrite);
      scriptNode.setIsPermSet(true);
      markDefaultRunlogic(scriptNode, scriptsDir.resolve(script));
      subNode.add(scriptNode);
    }
    return subNode;
  }

  /**
   * Node of a folder and everything in it, with the names and types the program gives them itself
   * (syraBex.ScriptLeftPane.getScriptsNode): server folders, hidden files, backups and snapshots are
   * left out, registrations.spec only shown when asked for, runlogic entries last; every entry of a
   * runlogic folder is a type 13 node named up to its first dot, and runlogic.c/.java in the script
   * folder is the type 13 node "runlogic".
   */
  ScriptNode dirNode(Path dir, String name, boolean showRegSpecs, boolean isRunlogicDir, boolean canWrite)
  {
    ScriptNode node = newNode(name, 0, canWrite);
    List<String> entries = new ArrayList<String>();
    try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir))
    {
      for(Path p : stream)
        entries.add(p.getFileName().toString());
    }
    catch(IOException e)
    {
      return node;
    }
    Collections.sort(entries, (a, b) -> {
      boolean ra = isRunlogicName(a), rb = isRunlogicName(b);
      if(ra != rb)
        return ra ? 1 : -1;
      return a.compareTo(b);
    });
    for(String entry : entries)
    {
      if(isHiddenName(entry, showRegSpecs))
        continue;
      Path p = dir.resolve(entry);
      ScriptNode child;
      if(Files.isDirectory(p) && !isRunlogicDir)
        child = dirNode(p, entry, showRegSpecs, entry.equals("runlogic"), canWrite);
      else if(isRunlogicDir)
        child = newNode(entry.split("\\.")[0], 13, canWrite);
      else if(entry.equals("runlogic.c") || entry.equals("runlogic.java"))
        child = newNode("runlogic", 13, canWrite);
      else
        child = newNode(entry, typeOf(entry), canWrite);
      node.add(child);
    }
    return node;
  }

  // marks the default run logic (RUNLOGIC= of .script.type) on the script node and its runlogic/ entry
  private void markDefaultRunlogic(ScriptNode scriptNode, Path scriptDir)
  {
    String rl = defaultRunlogic(scriptDir);
    if(rl.equals(""))
      return;
    for(int i = 0; i < scriptNode.getChildCount(); i++)
    {
      ScriptNode child = (ScriptNode) scriptNode.getChildAt(i);
      if(child.getType() != 0 || !child.getName().equals("runlogic"))
        continue;
      for(int j = 0; j < child.getChildCount(); j++)
      {
        ScriptNode rlNode = (ScriptNode) child.getChildAt(j);
        if(rlNode.getType() == 13 && rlNode.getName().equals(rl))
        {
          rlNode.setDefaultRunlogic(rl);
          scriptNode.setDefaultRunlogic(rl);
        }
      }
    }
  }

  static boolean isHiddenName(String name, boolean showRegSpecs)
  {
    return name.equals("WEB-INF") || name.equals("dump") || name.equals("temp") || name.startsWith(".") || name.endsWith("~")
        || name.startsWith("#") || name.startsWith("Snapshots") || (name.equals("registrations.spec") && !showRegSpecs);
  }

  private static boolean isRunlogicName(String name)
  {
    return name.equals("runlogic") || name.equals("runlogic.c") || name.equals("runlogic.java");
  }

  /** Node type of a file name, as syraBex.ScriptLeftPane.getType gives it. */
  static int typeOf(String name)
  {
    if(name.equalsIgnoreCase("script.c")) return 1;
    if(name.equalsIgnoreCase("script.capture")) return 2;
    if(name.equalsIgnoreCase("script.detail")) return 3;
    if(name.equalsIgnoreCase("script.h")) return 4;
    if(name.equalsIgnoreCase("runlogic.c") || name.equalsIgnoreCase("runlogic.java") || name.equalsIgnoreCase("runlogic")) return 5;
    if(name.equalsIgnoreCase("script.lib")) return 6;
    if(name.equalsIgnoreCase("init_script.c") || name.equalsIgnoreCase("init_script.java")) return 7;
    if(name.equalsIgnoreCase("exit_script.c") || name.equalsIgnoreCase("exit_script.java")) return 8;
    if(name.equalsIgnoreCase("user_test_init.c")) return 11;
    if(name.equalsIgnoreCase("user_test_exit.c")) return 12;
    if(name.endsWith(".c") || name.endsWith(".java")) return 9;
    if(name.equalsIgnoreCase("registrations.spec")) return 10;
    return -1;
  }

  private static ScriptNode newNode(String name, int type, boolean canWrite)
  {
    ScriptNode node = new ScriptNode(name);
    node.setType(type);
    node.setCanRead(true);
    node.setCanWrite(canWrite);
    node.setCanDelete(canWrite);
    return node;
  }

  // ------------------------------------------------------------------ script data

  /** The script's flow data worked out from its folder; null when the folder does not exist. */
  ScriptFlowUtils flowData(Path scriptDir, String wsProfilePath, String project, String subProject, String script)
  {
    if(scriptDir == null || !Files.isDirectory(scriptDir))
      return null;
    ScriptFlowUtils data = new ScriptFlowUtils();
    String type = scriptType(scriptDir);
    data.setProjName(project);
    data.setSubProjName(subProject);
    data.setScriptName(script);
    data.setWorkspaceProfilePath(wsProfilePath);
    data.setScriptAbsolPath(root.machinePath(scriptDir));
    data.setScriptType(type);
    data.setSubScriptType(scriptTypeValue(scriptDir, "SCRIPT_SUB_TYPE"));
    data.setDefaultRunlogicName(defaultRunlogic(scriptDir));
    Vector<String> allFlows = flows(scriptDir, type);
    data.setAllFlowNames(allFlows);
    data.setUsedFlowNames(usedFlows(scriptDir, type, allFlows));
    data.setAllPageNames(pageNames(scriptDir, type, allFlows));
    try
    {
      Path spec = scriptDir.resolve("registrations.spec");
      data.setRegistrationsSpecFile(new StringBuffer(Files.isRegularFile(spec) ? ControllerRoot.readText(spec) : ""));
    }
    catch(IOException e)
    {
      data.setRegistrationsSpecFile(new StringBuffer());
    }
    return data;
  }

  /** "C" or "JAVA" from SCRIPT_TYPE= of .script.type, "LEGACY" when there is no such file. */
  static String scriptType(Path scriptDir)
  {
    if(!Files.isRegularFile(scriptDir.resolve(SCRIPT_TYPE_FILE)))
      return "LEGACY";
    String type = scriptTypeValue(scriptDir, "SCRIPT_TYPE").toUpperCase();
    return type.equals("") ? "C" : type;
  }

  /** Value of the first "<key>=" line of .script.type; "" when there is none. */
  static String scriptTypeValue(Path scriptDir, String key)
  {
    try
    {
      for(String line : ControllerRoot.readText(scriptDir.resolve(SCRIPT_TYPE_FILE)).split("\n"))
        if(line.trim().startsWith(key + "="))
          return line.trim().substring(key.length() + 1).trim();
    }
    catch(IOException e)
    {
      // no .script.type
    }
    return "";
  }

  /** Default run logic: RUNLOGIC=<name> of .script.type (a single "=" only, as the program reads it), else "". */
  static String defaultRunlogic(Path scriptDir)
  {
    String value = scriptTypeValue(scriptDir, "RUNLOGIC");
    return value.contains("=") ? "" : value;
  }

  private static String extensionOf(String type)
  {
    return type.equalsIgnoreCase("JAVA") ? "java" : "c";
  }

  /** The flows of a script (base names, sorted). */
  static Vector<String> flows(Path scriptDir, String type)
  {
    Vector<String> flows = new Vector<String>();
    if(type.equalsIgnoreCase("LEGACY"))
      return flows;
    String ext = "." + extensionOf(type);
    for(String name : fileNames(scriptDir))
    {
      if(!name.endsWith(ext) || name.startsWith("."))
        continue;
      String base = name.substring(0, name.length() - ext.length());
      if(NOT_FLOWS.contains(base) || base.startsWith("user_test_"))
        continue;
      flows.add(base);
    }
    return flows;
  }

  /** The run logic file of a script: runlogic/<default>.<ext>, runlogic.<ext> or runlogic/runlogic.<ext>. */
  static Path runlogicFile(Path scriptDir, String type)
  {
    String ext = "." + extensionOf(type);
    String rl = defaultRunlogic(scriptDir);
    List<Path> candidates = new ArrayList<Path>();
    if(!rl.equals(""))
      candidates.add(scriptDir.resolve("runlogic").resolve(rl + ext));
    candidates.add(scriptDir.resolve("runlogic" + ext));
    candidates.add(scriptDir.resolve("runlogic").resolve("runlogic" + ext));
    for(Path p : candidates)
      if(Files.isRegularFile(p))
        return p;
    return null;
  }

  // a call line of a run logic: "flow1();" (C) or "status = new flow1().execute(nsApi);" (Java)
  private static final Pattern RUNLOGIC_CALL = Pattern.compile("^\\s*(?:status\\s*=\\s*new\\s+)?([A-Za-z_][A-Za-z0-9_]*)\\s*\\(\\s*\\)\\s*(?:\\.\\s*execute\\s*\\(\\s*nsApi\\s*\\)\\s*)?;", Pattern.MULTILINE);

  /**
   * The flows the run logic calls (one call a line, as pacRunlogic.RunLogic writes them), in the
   * order it first calls them; all flows when there is no run logic or it calls none.
   */
  static Vector<String> usedFlows(Path scriptDir, String type, Vector<String> allFlows)
  {
    Path rlFile = runlogicFile(scriptDir, type);
    Vector<String> used = new Vector<String>();
    if(rlFile != null)
    {
      try
      {
        Matcher m = RUNLOGIC_CALL.matcher(ControllerRoot.readText(rlFile));
        while(m.find())
          if(allFlows.contains(m.group(1)) && !used.contains(m.group(1)))
            used.add(m.group(1));
      }
      catch(IOException e)
      {
        // no run logic to read
      }
    }
    return used.isEmpty() ? new Vector<String>(allFlows) : used;
  }

  /** Page names of the given flows (in flow and line order); for LEGACY the "case <page>:" lines of script.capture. */
  static Vector<String> pageNames(Path scriptDir, String type, List<String> flows)
  {
    Vector<String> pages = new Vector<String>();
    try
    {
      if(type.equalsIgnoreCase("LEGACY"))
      {
        Path capture = scriptDir.resolve("script.capture");
        if(Files.isRegularFile(capture))
        {
          Pattern casePattern = Pattern.compile("^\\s*case\\s+([A-Za-z0-9_]+)\\s*:");
          for(String line : ControllerRoot.readText(capture).split("\n"))
          {
            Matcher m = casePattern.matcher(line);
            if(m.find() && !pages.contains(m.group(1)))
              pages.add(m.group(1));
          }
        }
        return pages;
      }
      String ext = "." + extensionOf(type);
      for(String flow : flows)
      {
        Path file = scriptDir.resolve(flow + ext);
        if(!Files.isRegularFile(file))
          continue;
        for(String line : ControllerRoot.readText(file).split("\n"))
        {
          for(String api : PAGE_APIS)
          {
            if(!line.contains(api))
              continue;
            String page = ScriptFlowUtils.getPageNameFromRegix(line, api);
            if(page != null && !page.equals("") && !pages.contains(page))
              pages.add(page);
            break;
          }
        }
      }
    }
    catch(IOException e)
    {
      // pages found so far
    }
    return pages;
  }

  // ------------------------------------------------------------------ script commands

  /**
   * nsu_script_tool -o CreateScript: a new script folder with .script.type, registrations.spec,
   * init_script, exit_script, the first flow (empty) and a default run logic that runs it, in the
   * format the program's recorder writes (ScriptStopForCType.putHeaders).
   */
  List<String> createScript(Path scriptDir, String scriptName, String language, String flow, String user) throws IOException
  {
    if(Files.exists(scriptDir))
      return error("Script '" + scriptName + "' already exists.");
    String type = language.equalsIgnoreCase("WebJava") ? "JAVA" : "C";
    String version = root.setting("version", "4.0");
    Files.createDirectories(scriptDir.resolve("runlogic"));
    write(scriptDir.resolve(SCRIPT_TYPE_FILE), "SCRIPT_TYPE=" + type + "\nSCRIPT_VERSION=1.0\nRUNLOGIC=runlogic\n");
    write(scriptDir.resolve("registrations.spec"), "\n\n");
    if(type.equals("C"))
    {
      write(scriptDir.resolve("init_script.c"), ScriptFlowUtils.getDataForFile("init_script", false, user, version));
      write(scriptDir.resolve("exit_script.c"), ScriptFlowUtils.getDataForFile("exit_script", false, user, version));
    }
    else
    {
      write(scriptDir.resolve("init_script.java"), ScriptFlowUtils.getDataForJavaTypeFile("init_script", scriptName, false, user, version));
      write(scriptDir.resolve("exit_script.java"), ScriptFlowUtils.getDataForJavaTypeFile("exit_script", scriptName, false, user, version));
      write(scriptDir.resolve("NsFlow.java"), ScriptFlowUtils.getDataForJavaTypeFile("NsFlow", scriptName, false, user, version));
    }
    write(scriptDir.resolve(flow + "." + extensionOf(type)), flowText(type, flow, scriptName, user, version));
    write(scriptDir.resolve("runlogic").resolve("runlogic." + extensionOf(type)), runlogicText(type, "runlogic", scriptName, Collections.singletonList(flow), user, version));
    write(scriptDir.resolve("runlogic").resolve(".mirror.runlogic"), flow + "\n");
    return lines("Script '" + scriptName + "' created with flow '" + flow + "'.");
  }

  /** nsu_script_tool -o CreateFlow: an empty flow in the script's language. */
  List<String> createFlow(Path scriptDir, String scriptName, String flow, String user) throws IOException
  {
    if(!Files.isDirectory(scriptDir))
      return error("Script '" + scriptName + "' does not exist.");
    String type = scriptType(scriptDir);
    if(type.equals("LEGACY"))
      return error("Flows can not be added to a legacy script.");
    Path file = scriptDir.resolve(flow + "." + extensionOf(type));
    if(Files.exists(file))
      return error("Flow '" + flow + "' already exists in script '" + scriptName + "'.");
    write(file, flowText(type, flow, scriptName, user, root.setting("version", "4.0")));
    return lines("Flow '" + flow + "' created.");
  }

  /** nsu_script_tool -o RenameFlow: renames the flow file and its dump folder; "true" on success. */
  List<String> renameFlow(Path scriptDir, String oldFlow, String newFlow) throws IOException
  {
    String type = scriptType(scriptDir);
    String ext = "." + extensionOf(type);
    String oldBase = oldFlow.endsWith(ext) ? oldFlow.substring(0, oldFlow.length() - ext.length()) : oldFlow;
    String newBase = newFlow.endsWith(ext) ? newFlow.substring(0, newFlow.length() - ext.length()) : newFlow;
    Path src = scriptDir.resolve(oldBase + ext);
    Path dest = scriptDir.resolve(newBase + ext);
    if(!Files.isRegularFile(src))
      return error("Flow '" + oldBase + "' does not exist.");
    if(Files.exists(dest))
      return error("Flow '" + newBase + "' already exists.");
    write(dest, renamedFlowText(ControllerRoot.readText(src), oldBase, newBase));
    Files.delete(src);
    Path oldLock = scriptDir.resolve("." + oldBase + ext + ".lock");
    Files.deleteIfExists(oldLock);
    Path dump = scriptDir.resolve("dump").resolve(oldBase);
    if(Files.isDirectory(dump) && !Files.exists(scriptDir.resolve("dump").resolve(newBase)))
      Files.move(dump, scriptDir.resolve("dump").resolve(newBase));
    renameInBreakPoints(scriptDir, oldBase + ext, newBase + ext);
    return lines("true");
  }

  /**
   * Text of a flow under a new name: a C flow is the function of its name, a Java flow the class of
   * its name, and the comment block at its top names it.
   */
  static String renamedFlowText(String text, String oldName, String newName)
  {
    if(oldName.equals(newName))
      return text;
    text = text.replaceAll("(?<![A-Za-z0-9_])" + Pattern.quote(oldName) + "(?=\\s*\\(\\s*\\)\\s*\\{)", Matcher.quoteReplacement(newName));
    text = text.replaceAll("(class\\s+)" + Pattern.quote(oldName) + "(?![A-Za-z0-9_])", "$1" + Matcher.quoteReplacement(newName));
    return text.replaceFirst("(?m)^(\\s*Name: )" + Pattern.quote(oldName) + "[ \\t]*$", "$1" + Matcher.quoteReplacement(newName));
  }

  /** nsu_copy_flow: copies one flow file (and its dump folder) to another script, under a new name if given. */
  List<String> copyFlow(Path srcScript, Path destScript, String flow, String newFlow) throws IOException
  {
    if(!Files.isDirectory(srcScript))
      return error("Source script '" + root.relative(srcScript) + "' does not exist.");
    if(!Files.isDirectory(destScript))
      return error("Destination script '" + root.relative(destScript) + "' does not exist.");
    String type = scriptType(srcScript);
    String ext = "." + extensionOf(type);
    String base = flow.endsWith(ext) ? flow.substring(0, flow.length() - ext.length()) : flow;
    String newBase = (newFlow == null || newFlow.equals("")) ? base : (newFlow.endsWith(ext) ? newFlow.substring(0, newFlow.length() - ext.length()) : newFlow);
    Path src = srcScript.resolve(base + ext);
    Path dest = destScript.resolve(newBase + ext);
    if(!Files.isRegularFile(src))
      return error("Flow '" + base + "' does not exist in '" + root.relative(srcScript) + "'.");
    if(Files.exists(dest))
      return error("Flow '" + newBase + "' already exists in '" + root.relative(destScript) + "'.");
    write(dest, renamedFlowText(ControllerRoot.readText(src), base, newBase));
    Path dump = srcScript.resolve("dump").resolve(base);
    if(Files.isDirectory(dump) && !Files.exists(destScript.resolve("dump").resolve(newBase)))
      copyTree(dump, destScript.resolve("dump").resolve(newBase));
    return lines("Flow '" + base + "' copied to '" + root.relative(dest) + "'.");
  }

  /** nsu_copy_script: copies a script folder (without edit locks). */
  List<String> copyScript(Path src, Path dest) throws IOException
  {
    if(!Files.isDirectory(src))
      return error("Script '" + root.relative(src) + "' does not exist.");
    if(Files.exists(dest))
      return error("Script '" + root.relative(dest) + "' already exists.");
    copyTree(src, dest);
    return lines("Script copied to '" + root.relative(dest) + "'.");
  }

  /** Holders of the edit locks (.<file>.lock) in a folder and below, other than the given user. */
  static List<String> otherLockHolders(Path dir, String user) throws IOException
  {
    final List<String> holders = new ArrayList<String>();
    if(!Files.isDirectory(dir))
      return holders;
    Files.walkFileTree(dir, new SimpleFileVisitor<Path>()
    {
      public FileVisitResult visitFile(Path file, BasicFileAttributes attrs)
      {
        String name = file.getFileName().toString();
        if(name.startsWith(".") && name.endsWith(".lock"))
        {
          String holder = EditLock.read(file).user;
          if(user == null || !user.equals(holder))
            holders.add(holder);
        }
        return FileVisitResult.CONTINUE;
      }
    });
    return holders;
  }

  // ------------------------------------------------------------------ breakpoints

  /** Breakpoint lines of the flow files of a script folder, from .BreakPoint.dat ("<flow.ext>:[n, m]"). */
  static LinkedHashMap<String, String> readBreakPoints(Path scriptDir)
  {
    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
    Path file = scriptDir.resolve(BREAKPOINT_FILE);
    if(!Files.isRegularFile(file))
      return map;
    try
    {
      for(String line : ControllerRoot.readText(file).split("\n"))
      {
        int colon = line.indexOf(':');
        if(colon > 0)
          map.put(line.substring(0, colon), line.substring(colon + 1).trim());
      }
    }
    catch(IOException e)
    {
      // no breakpoints
    }
    return map;
  }

  static ArrayList<Integer> breakPointsOf(Path scriptDir, String fileName)
  {
    ArrayList<Integer> list = new ArrayList<Integer>();
    String value = readBreakPoints(scriptDir).get(fileName);
    if(value == null)
      return list;
    for(String n : value.replace("[", "").replace("]", "").split(","))
      if(!n.trim().equals(""))
        list.add(Integer.valueOf(n.trim()));
    return list;
  }

  static void writeBreakPoints(Path scriptDir, Map<String, String> map) throws IOException
  {
    StringBuilder sb = new StringBuilder();
    for(Map.Entry<String, String> e : map.entrySet())
      sb.append(e.getKey()).append(':').append(e.getValue()).append('\n');
    write(scriptDir.resolve(BREAKPOINT_FILE), sb.toString());
  }

  private static void renameInBreakPoints(Path scriptDir, String oldFile, String newFile) throws IOException
  {
    LinkedHashMap<String, String> map = readBreakPoints(scriptDir);
    if(!map.containsKey(oldFile))
      return;
    LinkedHashMap<String, String> renamed = new LinkedHashMap<String, String>();
    for(Map.Entry<String, String> e : map.entrySet())
      renamed.put(e.getKey().equals(oldFile) ? newFile : e.getKey(), e.getValue());
    writeBreakPoints(scriptDir, renamed);
  }

  // ------------------------------------------------------------------ file templates

  static String flowText(String type, String flow, String scriptName, String user, String version)
  {
    StringBuilder sb = new StringBuilder();
    if(type.equals("JAVA"))
    {
      sb.append(nonNull(ScriptFlowUtils.getHeadersForJavaType(flow, scriptName, false, user, version, "")));
      sb.append("public class ").append(flow).append(" implements NsFlow\n{\n");
      sb.append(ScriptFlowUtils.appendIndent()).append("public int execute(NSApi nsApi)\n").append(ScriptFlowUtils.appendIndent()).append("{\n");
      sb.append(ScriptFlowUtils.appendIndent(4)).append("int status = 0;\n\n");
      sb.append(ScriptFlowUtils.appendIndent(4)).append("return status;\n");
      sb.append(ScriptFlowUtils.appendIndent()).append("}\n}\n");
    }
    else
    {
      sb.append(nonNull(ScriptFlowUtils.getHeaders(flow, false, user, version)));
      sb.append("void ").append(flow).append("()\n{\n}\n");
    }
    return sb.toString();
  }

  /** A run logic <name> that runs the given flows once each, in order (the shape pacRunlogic.RunLogic writes and reads). */
  static String runlogicText(String type, String name, String scriptName, List<String> flows, String user, String version)
  {
    StringBuilder text = new StringBuilder();
    if(type.equals("JAVA"))
    {
      text.append(nonNull(ScriptFlowUtils.getHeadersForJavaType(name + ".java", scriptName, false, user, version, "")));
      text.append("public class " + name + "\n{\n");
      text.append(ScriptFlowUtils.appendIndent() + "public int execute(NSApi nsApi) throws Exception\n" + ScriptFlowUtils.appendIndent() + "{\n");
      text.append(ScriptFlowUtils.appendIndent(4) + "int status = 0;\n");
      for(String flow : flows)
        text.append(ScriptFlowUtils.appendIndent(4) + "status = new " + flow + "().execute(nsApi);\n");
      text.append(ScriptFlowUtils.appendIndent(4) + "return status;\n" + ScriptFlowUtils.appendIndent() + "}\n}\n");
    }
    else
    {
      text.append(nonNull(ScriptFlowUtils.getHeaders(name + ".c", false, user, version)));
      for(String flow : flows)
        text.append("extern void " + flow + "();\n");
      text.append("\nvoid runlogic()\n{\n");
      for(String flow : flows)
        text.append(ScriptFlowUtils.appendIndent() + flow + "();\n");
      text.append("}\n");
    }
    return text.toString();
  }

  private static String nonNull(String s)
  {
    return s == null ? "" : s;
  }

  // ------------------------------------------------------------------ helpers

  static List<String> lines(String... lines)
  {
    return new ArrayList<String>(Arrays.asList(lines));
  }

  /** Command output whose last (only) line starts with "ERROR", which the program reads as a failure. */
  static List<String> error(String message)
  {
    return lines("ERROR: " + message);
  }

  static void write(Path file, String text) throws IOException
  {
    if(file.getParent() != null)
      Files.createDirectories(file.getParent());
    Files.write(file, (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
  }

  /** Names of the folders in a folder, sorted; empty when it does not exist. */
  static List<String> dirNames(Path dir)
  {
    List<String> names = new ArrayList<String>();
    if(dir == null || !Files.isDirectory(dir))
      return names;
    try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir))
    {
      for(Path p : stream)
        if(Files.isDirectory(p) && !p.getFileName().toString().startsWith("."))
          names.add(p.getFileName().toString());
    }
    catch(IOException e)
    {
      // as far as listed
    }
    Collections.sort(names);
    return names;
  }

  /** Names of the files in a folder, sorted; empty when it does not exist. */
  static List<String> fileNames(Path dir)
  {
    List<String> names = new ArrayList<String>();
    if(dir == null || !Files.isDirectory(dir))
      return names;
    try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir))
    {
      for(Path p : stream)
        if(Files.isRegularFile(p))
          names.add(p.getFileName().toString());
    }
    catch(IOException e)
    {
      // as far as listed
    }
    Collections.sort(names);
    return names;
  }

  /** Copies a file or a folder tree; edit locks are not copied. */
  static void copyTree(final Path src, final Path dest) throws IOException
  {
    if(!Files.isDirectory(src))
    {
      if(dest.getParent() != null)
        Files.createDirectories(dest.getParent());
      Files.copy(src, dest, StandardCopyOption.REPLACE_EXISTING);
      return;
    }
    Files.walkFileTree(src, new SimpleFileVisitor<Path>()
    {
      public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException
      {
        Files.createDirectories(dest.resolve(src.relativize(dir).toString()));
        return FileVisitResult.CONTINUE;
      }

      public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException
      {
        String name = file.getFileName().toString();
        if(!(name.startsWith(".") && name.endsWith(".lock")))
          Files.copy(file, dest.resolve(src.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
        return FileVisitResult.CONTINUE;
      }
    });
  }

  /** Deletes a file or a folder tree. */
  static void deleteTree(Path path) throws IOException
  {
    if(!Files.exists(path))
      return;
    if(!Files.isDirectory(path))
    {
      Files.delete(path);
      return;
    }
    Files.walkFileTree(path, new SimpleFileVisitor<Path>()
    {
      public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException
      {
        Files.delete(file);
        return FileVisitResult.CONTINUE;
      }

      public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException
      {
        Files.delete(dir);
        return FileVisitResult.CONTINUE;
      }
    });
  }
}
