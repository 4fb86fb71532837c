/*
 * Runs one shell command in a child process and gathers its exit code, standard output and error
 * output into a CommandResult. execCommand drains the error stream on a helper thread while the
 * calling thread reads standard output, then waits for the exit. Any exception leaves result at -1
 * and puts the exception message in errorMsg.
 */
package com.dorbevo.common.utils.tool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs shell commands.
 */
public class ShellUtil {

    /**
     * Exit code and output of a shell command; result is -1 when it could not be run.
     */
    public static class CommandResult {
        public int result = -1;
        public String successMsg;
        public String errorMsg;
    }

    /**
     * Runs command with sh (su when isRoot) and waits for it to end.
     */
    public static CommandResult execCommand(String command, boolean isRoot) {
        CommandResult commandResult = new CommandResult();
        // A null or empty command starts no process: result stays -1 and both messages stay null.
        if (command == null || command.isEmpty()) {
            return commandResult;
        }
        Process process = null;
        try {
            process = new ProcessBuilder(isRoot ? "su" : "sh", "-c", command).start();
            // Closing stdin gives the command end-of-input at once, so a command that reads input
            // does not wait for it.
            process.getOutputStream().close();
            // The error stream is read beside the output, so neither pipe can fill and stall the
            // command.
            InputStream errorStream = process.getErrorStream();
            FutureTask<String> errorReader = new FutureTask<>(() -> read(errorStream));
            new Thread(errorReader).start();
            commandResult.successMsg = read(process.getInputStream());
            // Blocks until the error stream ends; an IOException from that read arrives wrapped in
            // ExecutionException.
            commandResult.errorMsg = errorReader.get();
            // Waiting only after both streams are fully read keeps the exit code from being taken
            // while output is still pending.
            commandResult.result = process.waitFor();
        } catch (IOException e) {
            commandResult.errorMsg = e.getMessage();
        } catch (ExecutionException e) {
            commandResult.errorMsg = e.getCause().getMessage();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            commandResult.errorMsg = e.getMessage();
        } finally {
            if (process != null) {
                // Runs on every path, so the child is ended even when reading failed before
                // waitFor.
                process.destroy();
            }
        }
        return commandResult;
    }

    private static String read(InputStream in) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so each line is rejoined with '\n' and non-empty
                // output always ends with one.
                builder.append(line).append('\n');
            }
        }
        return builder.toString();
    }

    public static String resultToString(CommandResult commandResult) {
        if (commandResult == null) {
            return "null";
        }
        return "result=" + commandResult.result + " success=" + commandResult.successMsg + " error=" + commandResult.errorMsg;
    }
}
