/*
 * Runs one or more commands in a new sh or su process by writing them to its standard input, then
 * returns the exit code and, if asked, the collected standard output and error. Every overload
 * passes its arguments on to the String array version, and those without the flag ask for output.
 * Commands are written one per line, followed by exit, and both output streams are read to the end
 * before waiting so the process can finish. An exit code of -1 means nothing ran or an exception
 * came before the process exited.
 */
package com.xp.browser.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Runs shell commands, optionally as root.
 */
public class ShellUtils {

    public static final String lineSeparator = "\n";
    public static final String exitCommand = "exit" + lineSeparator;
    public static final String suShell = "su";
    public static final String shShell = "sh";

    private ShellUtils() {
        // Throws even when called through reflection, so the class is only used through its static
        // methods.
        throw new AssertionError();
    }

    /**
     * Holds the exit code and the joined output; both output fields stay null when output was not
     * requested.
     */
    public static class CommandResult {

        public int exitCode;
        public String errorOutput;
        public String output;

        public CommandResult(int exitCode) {
            this.exitCode = exitCode;
        }

        public CommandResult(int exitCode, String output, String errorOutput) {
            this.exitCode = exitCode;
            this.output = output;
            this.errorOutput = errorOutput;
        }

    }

    public static boolean isRootAvailable() {
        // Runs echo through su with output discarded; exit code 0 means su started and ran the
        // command, while a refusal gives another code and a failure to start gives -1.
        return runCommand("echo root", true, false).exitCode == 0;
    }

    public static CommandResult runCommand(String command, boolean isRooted) {
        return runCommand(new String[] {
            command
        }, isRooted, true);
    }

    public static CommandResult runCommand(List<String> commands, boolean isRooted) {
        // A null list becomes a null array, which the main method answers with -1.
        String[] commandsStin = null;
        if (commands != null) {
            commandsStin = commands.toArray(new String[0]);
        }
        return runCommand(commandsStin, isRooted, true);
    }

    public static CommandResult runCommand(String[] commands, boolean isRooted) {
        return runCommand(commands, isRooted, true);
    }

    public static CommandResult runCommand(String command, boolean isRooted, boolean isNeedResultMsg) {
        return runCommand(new String[] {
            command
        }, isRooted, isNeedResultMsg);
    }

    public static CommandResult runCommand(List<String> commands, boolean isRooted, boolean isNeedResultMsg) {
        String[] commandsStin = null;
        if (commands != null) {
            commandsStin = commands.toArray(new String[0]);
        }
        return runCommand(commandsStin, isRooted, isNeedResultMsg);
    }

    public static CommandResult runCommand(String[] commands, boolean isRooted, boolean isNeedResultMsg) {
        int result = -1;
        // Null or empty input returns -1 with both outputs null, and no process is started.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        DataOutputStream stin = null;
        BufferedReader stout = null;
        BufferedReader stError = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        try {
            // su gives a root shell where it exists; if the binary cannot be run, exec throws and
            // result stays -1.
            process = Runtime.getRuntime().exec(isRooted ? suShell : shShell);
            stin = new DataOutputStream(process.getOutputStream());
            if (!isNeedResultMsg) {
                // Output nobody reads would fill its pipe and stall the shell, so it goes nowhere.
                stin.writeBytes("exec >/dev/null 2>&1" + lineSeparator);
            }
            for (String command : commands) {
                // Null entries are skipped, so an array holding only nulls still starts a shell
                // that just exits.
                if (command != null) {
                    // The bytes use the platform's default charset.
                    stin.write(command.getBytes());
                    stin.writeBytes(lineSeparator);
                    stin.flush();
                }
            }
            // Without exit the shell would keep reading stdin, which is closed only in finally,
            // and waitFor would not return.
            stin.writeBytes(exitCommand);
            stin.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                stout = new BufferedReader(new InputStreamReader(process.getInputStream()));
                stError = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                final BufferedReader errorIn = stError;
                final StringBuilder errorOut = errorMsg;
                // Both streams are read before waitFor, stderr on its own thread, so neither pipe
                // fills and stalls the shell.
                Thread errorReader = new Thread(() -> {
                    try {
                        String errorLine;
                        while ((errorLine = errorIn.readLine()) != null) {
                            errorOut.append(errorLine);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
                errorReader.start();
                String strLine;
                while ((strLine = stout.readLine()) != null) {
                    // Lines are appended without separators, so an output of "a" then "b" comes
                    // back as "ab".
                    successMsg.append(strLine);
                }
                // Joining makes sure errorMsg is complete before it is turned into a string.
                errorReader.join();
            }
            // Reached only when writing and reading succeeded; any exception skips it and the code
            // stays -1.
            result = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stin != null) {
                    stin.close();
                }
                if (stout != null) {
                    stout.close();
                }
                if (stError != null) {
                    stError.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (process != null) {
                // destroy also runs after a normal exit, and after an exception it ends a process
                // that may still be alive.
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null
                : errorMsg.toString());
    }
}
