package y0;

/** Stand-in for the crash SDK's settings provider (obfuscated name kept). */
public final class m_2 {
}
