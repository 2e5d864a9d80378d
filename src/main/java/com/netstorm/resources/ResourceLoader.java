/*
 * ResourceLoader: loads the program's own images from the class path. A name is looked up next to
 * this class (com/netstorm/resources/<name> in src/main/resources).
 */
package com.netstorm.resources;

import java.net.URL;

import javax.swing.ImageIcon;

public class ResourceLoader
{
  public static ImageIcon loadIcon(String name)
  {
    // Without a leading slash the name resolves in this class's package; getResource returns null
    // when nothing is found.
    URL url = ResourceLoader.class.getResource(name);
    return new ImageIcon(url);
  }
}
