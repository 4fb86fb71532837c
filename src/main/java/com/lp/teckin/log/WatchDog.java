/*
 * Runs as a started service, in the foreground on Android 8.0+, that captures the device log to
 * files. onCreate prepares the log folder and starts LogCollectorThread. That thread clears the
 * logcat buffer, lists processes with ps, kills logcat processes owned by the app's user, and
 * starts a new logcat writing to a timestamped file. One second later it deletes files whose names
 * parse to dates over three days old. The logcat Process and the destroyed flag are shared with
 * onDestroy under the service's monitor.
 */
package com.lp.teckin.log;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.lp.teckin.utils.FileUtil;
import com.dorbevo.common.base.GlobalData;
import com.dorbevo.common.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WatchDog extends Service {

    /**
     * createLogCollector names new log files with this pattern and canDeleteSDLog parses them back
     * with it, so both uses depend on it staying the same. Names are distinct only down to the
     * second.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH时mm分ss秒");
    /**
     * The running "logcat -f" child. createLogCollector assigns it, and onDestroy and
     * killLogcatPro destroy it.
     */
    private Process process;
    /**
     * Set once in onDestroy under the service monitor. createLogCollector checks it before
     * spawning logcat, so no child starts after destruction.
     */
    private boolean destroyed;


    /** 日志文件在sdcard目录下保存的天数 */
    private static final int SDCARD_LOG_FILE_SAVE_DAYS = 3;
    public static final String MainDir = "TECKIN";

    /** sdcard日志文件保存的位置 */
    private  String LOG_PATH_SDCARD_DIR = null;

    /**
     * Channel id and name for the foreground notification built in onCreate.
     */
    private static final String CHANNEL_ID = "10001";
    private static final String CHANNEL_NAME = "DorbevoHome";

    public WatchDog() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is used only as a started
        // service.
        return null;
    }

    public static void startWatchDog(Context context) {
        Intent watchDog = new Intent(context, WatchDog.class);
        // From Android 8.0 this path uses startForegroundService, which obliges onCreate to call
        // startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(watchDog);
        } else {
            context.startService(watchDog);
        }
    }

    public static void stopWatchDog(Context context) {
        Intent watchDog = new Intent(context, WatchDog.class);
        context.stopService(watchDog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same lock as createLogCollector. Either the collector sees destroyed and spawns
        // nothing, or its process is already assigned and gets destroyed here.
        synchronized (this) {
            destroyed = true;
            if(process != null)
                process.destroy();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //android 8.0以上通过startForeground实现startService的前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before the builder refers to it by CHANNEL_ID.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            startForeground(1, notification);
        }

        // Later paths are built from this field, so it must be set before LogCollectorThread
        // starts.
        LOG_PATH_SDCARD_DIR = getLocalRootSavePathDir(getApplicationContext(), "log") + File.separator;

        //判断sdcard相关目录是否存在，不存在就创建相关目录
        File file = new File(LOG_PATH_SDCARD_DIR);
        // The result of mkdirs is ignored. deleteSDCardExpiredLog checks isDirectory again before
        // listing.
        if(!file.isDirectory()){
            file.mkdirs();
        }

        // Collection runs off the main thread because it waits on child processes and sleeps.
        new LogCollectorThread().start();
    }

    //清除日志
    private void clearLogCache() {
        List<String> commandList = new ArrayList<>();
        commandList.add("logcat");
        commandList.add("-c");

        Process pro = null;
        try {
            pro = Runtime.getRuntime().exec(commandList.toArray(new String[commandList.size()]));
            // Both streams are drained in threads so the child cannot block on a full pipe. No
            // list is passed, so the output is discarded.
            StreamConsumer error = new StreamConsumer(pro.getErrorStream());
            StreamConsumer output = new StreamConsumer(pro.getInputStream());
            error.start();
            output.start();
            // A non-zero exit is only logged, and the run continues either way.
            if (pro.waitFor() != 0) {
                LogUtil.e(" clearLogCache proc.waitFor() != 0");
            }
        } catch (Exception e) {
            LogUtil.e("clearLogCache failed", e);
        } finally {
            try {
                if(pro != null)
                    pro.destroy();
            } catch (Exception e) {
                LogUtil.e("clearLogCache failed", e);
            }
        }
    }

    //杀死logcat进程
    private void killLogcatPro(List<ProcessInfo> processInfoList) {
        // Destroys this instance's own logcat child, if one is held, before scanning for others.
        if (process != null) {
            process.destroy();
        }
        // The app's user is the USER column of the ps row whose NAME equals the package name. If
        // no row matches, it is null, the equals check never succeeds, and nothing is killed.
        String appUser = getAppUser(getPackageName(), processInfoList);
        for (ProcessInfo processInfo : processInfoList) {
            if ("logcat".equals(processInfo.name.toLowerCase()) && processInfo.user.equals(appUser)) {
                android.os.Process.killProcess(Integer.parseInt(processInfo.pid));
            }
        }
    }

    /**
     * 根据包名去获取user
     */
    private String getAppUser(String packageName,List<ProcessInfo> processInfoList) {
        for (ProcessInfo processInfo : processInfoList) {
            if (processInfo.name.equals(packageName)) {
                return processInfo.user;
            }
        }
        return null;
    }

    /**
     * 获取进程详情
     */
    private List<ProcessInfo> getProcessInfoList(List<String> allPro) {
        List<ProcessInfo> processInfoList = new ArrayList<>();
        // Starts at index 1 to skip the ps header row.
        for (int i = 1, l = allPro.size(); i < l; i++) {
            // Columns are separated by runs of spaces, so splitting on one space yields empty
            // tokens, which are dropped below.
            String[] infoStr = allPro.get(i).split(" ");
            List<String> result = new ArrayList<>();
            for (String tmp : infoStr) {
                if (!"".equals(tmp)) {
                    result.add(tmp);
                }
            }
            // Only rows with exactly nine columns are kept, taking column 0 as user, 1 as pid, 2
            // as ppid and 8 as name. For example, "u0_a50 1234 300 … logcat" gives user u0_a50,
            // pid 1234 and name logcat.
            if (result.size() == 9) {
                ProcessInfo processInfo = new ProcessInfo();
                processInfo.user = result.get(0);
                processInfo.pid = result.get(1);
                processInfo.ppid = result.get(2);
                processInfo.name = result.get(8);
                processInfoList.add(processInfo);
            }
        }
        return processInfoList;
    }

    /**
     * 获取所有进程信息
     */
    private List<String> getAllProcess() {
        Process pro = null;
        List<String> allPro = new ArrayList<>();
        try {
            pro = Runtime.getRuntime().exec("ps");
            StreamConsumer error = new StreamConsumer(pro.getErrorStream());
            // Only stdout is collected into allPro, and stderr is drained and dropped.
            StreamConsumer output = new StreamConsumer(pro.getInputStream(), allPro);
            error.start();
            output.start();
            if (pro.waitFor() != 0) {
                LogUtil.e("getAllProcess pro.waitFor() != 0");
            }
            // join makes the reader finish filling allPro before it is returned, because waitFor
            // alone does not ensure every line was read.
            output.join();
        } catch (Exception e) {
            LogUtil.e("getAllProcess failed", e);
        } finally {
            try {
                if(pro != null)
                    pro.destroy();
            } catch (Exception e) {
                LogUtil.e("getAllProcess failed", e);
            }
        }

        return allPro;
    }

    //开启手机日志收集线程并定时删除过期日志文件
    class LogCollectorThread extends Thread{
        public LogCollectorThread() {
            super("log-collector-thread");
            LogUtil.d("log-collector-thread is create");
        }

        @Override
        public void run() {
            // Any exception ends the thread after printing its stack trace and skips the later
            // steps. For example, a non-numeric pid in killLogcatPro means no new collector is
            // started.
            try {
                // 调用相关命令清除日志缓存
                clearLogCache();

                //查、杀进程
                List<String> allProcess = getAllProcess();
                List<ProcessInfo> processInfoList = getProcessInfoList(allProcess);
                killLogcatPro(processInfoList);

                //启动日志收集进程
                createLogCollector();

                //休眠1000毫秒再开始后面的删除过期文件
                Thread.sleep(1000);

                handleLog();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //创建手机日志收集器
    public void createLogCollector() {
        //指定将手机运行日志保存的文件名
        String logName = sdf.format(new Date()) + ".txt";
        // Records the current file name in GlobalData.
        GlobalData.getInstance().setLogFileName(logName);
        //运行linux命令
        List<String> commandLine = new ArrayList<>();
        commandLine.add("logcat");
        commandLine.add("-f");
        commandLine.add(LOG_PATH_SDCARD_DIR+File.separator+logName);

        try {
            // Uses the same monitor as onDestroy. If destroyed is already set, no process is
            // spawned and process keeps its previous value.
            synchronized (this) {
                if (!destroyed)
                    process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
            }
        } catch (Exception e) {
            // A failure to spawn is only logged.
            LogUtil.e("CollectorThread == >" + e.getMessage(), e);
        }
    }

    //删除过期日志文件
    public void handleLog(){
        deleteSDCardExpiredLog();
    }

    //删除sdcard中过期的日志文件
    private void deleteSDCardExpiredLog() {
        File file = new File(LOG_PATH_SDCARD_DIR);
        if(file.isDirectory()){
            File[] fileArr = file.listFiles();
            for(File f : fileArr){
                // Cuts at the first dot, so "<stamp>.txt" yields the stamp. A name without a dot
                // makes indexOf return -1, and substring then throws, which ends the sweep in
                // run's catch.
                String fileName = getFileNameWithoutExtension(f.getName());
                if(canDeleteSDLog(fileName)){
                    f.delete();
                    LogUtil.d("delete expired log success,the log path is:" + f.getAbsolutePath());
                }
            }
        }
    }

    public boolean canDeleteSDLog(String fileName) {
        //删除距今SDCARD_LOG_FILE_SAVE_DAYS天以前的日志
        Calendar c = Calendar.getInstance();
        // The cut-off is now minus three calendar days at the current time of day. A file stamped
        // four days ago falls before it and is deleted, while one stamped two days ago is kept.
        c.add(Calendar.DAY_OF_MONTH, - SDCARD_LOG_FILE_SAVE_DAYS);
        Date expiredDate = c.getTime();

        Date logDate = null;
        try {
            // 把字符串转化成时间
            logDate = sdf.parse(fileName);
        } catch (ParseException e) {
            LogUtil.e(e.getMessage(), e);
        }
        // An unparseable name leaves logDate null and returns false, so such files are never
        // deleted.
        if(logDate != null && logDate.before(expiredDate) ){
            return true;
        }
        return false;
    }

    /**
     * 返回一个不带扩展名的文件名
     */
    private String getFileNameWithoutExtension(String fileName) {
        return fileName.substring(0, fileName.indexOf("."));
    }

    /**
     * One parsed ps row. The pid stays as text and is parsed only when killing.
     */
    class ProcessInfo {
        public String user;
        private String pid;
        private String ppid;
        public String name;

        @Override
        public String toString() {
            return "ProcessInfo{" +
                    "user='" + user + '\'' +
                    ", pid='" + pid + '\'' +
                    ", ppid='" + ppid + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Reads a child process stream line by line until end of stream and appends each line to list
     * when one was given. Without a list the lines are dropped, which still keeps the child's pipe
     * from filling.
     */
    class StreamConsumer extends Thread {

        InputStream is;
        List<String> list;

        StreamConsumer(InputStream is) {
            this.is = is;
        }

        StreamConsumer(InputStream is, List<String> list) {
            this.is = is;
            this.list = list;
        }

        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    if (list != null) {
                        list.add(line);
                    }
                }
            } catch (IOException e) {
                // A read error ends the thread after the stack trace is printed, and lines already
                // read stay in the list.
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取存储日志信息的sdcard上的根目录
     */
    public static String getLocalRootSavePathDir(Context context,String name){
        // Returns the folder from FileUtil.getLogFolder. onCreate appends the separator.
        return FileUtil.getLogFolder(context);
    }
}
