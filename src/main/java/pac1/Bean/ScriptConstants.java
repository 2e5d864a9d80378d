package pac1.Bean;

/**
 * Marker interface of the recorder's main classes (ScriptMain, ScriptLeftPane, ScriptParameters).
 * No constant is read through it; those classes define the values they use themselves.
 */
public interface ScriptConstants
{
}
