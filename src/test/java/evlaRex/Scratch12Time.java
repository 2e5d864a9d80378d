package evlaRex;
public class Scratch12Time { @org.junit.Test public void t() throws Exception { long t0 = System.currentTimeMillis(); syraBex.ProgramHarness h = syraBex.ProgramHarness.start(); h.login("admin", "pw"); long t1 = System.currentTimeMillis(); h.stop(); long t2 = System.currentTimeMillis();
 t0 = System.currentTimeMillis(); h = syraBex.ProgramHarness.start(); h.login("admin", "pw"); long t3 = System.currentTimeMillis(); h.stop(); System.out.println("first " + (t1 - t0) + " stop " + (t2 - t1) + " second " + (t3 - t0)); } }
