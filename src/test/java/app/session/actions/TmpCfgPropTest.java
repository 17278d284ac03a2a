package app.session.actions;
public class TmpCfgPropTest {
    @org.junit.Test public void p() { System.out.println("PROP=" + System.getProperty("config.tree") + " CWD=" + new java.io.File(".").getAbsolutePath()); }
}
