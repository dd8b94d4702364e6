/*
 * Checks that a command writing 100,000 bytes to standard error and then to standard output
 * finishes within the timeout, exits 0 and has both streams read whole; the three-argument call
 * must exit 0 as well.
 */
package com.xp.browser.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Commands run through sh, with and without their output. */
public class ShellUtilsTest {

    @Test(timeout = 20000)
    public void outputLargerThanAPipeDoesNotStallTheShell() {
        String both = "head -c 100000 /dev/zero | tr '\\0' e >&2; head -c 100000 /dev/zero | tr '\\0' o";
        ShellUtils.CommandResult result = ShellUtils.runCommand(both, false);
        assertEquals(0, result.exitCode);
        assertEquals(100000, result.output.length());
        assertEquals(100000, result.errorOutput.length());
        assertEquals(0, ShellUtils.runCommand(both, false, false).exitCode);
    }
}
