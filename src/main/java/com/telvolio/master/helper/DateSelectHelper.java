/*
 * Produces yyyy-MM strings one month or one year before or after a given month, formats dates with
 * a dot or dash separator and zero-padded month and day, and builds a calendar grid of
 * DateSelectEntity items for one month. The constructor captures today's year, month and day once.
 * getNextMonth and getNextYear use them to refuse steps past the current month unless noControl is
 * set, and fillEntity uses them to mark today. refreshList clears and refills the public list,
 * asking the caller's InitEntityInterface for each entity and then setting only the common fields.
 */
package com.telvolio.master.helper;

import com.telvolio.master.model.entity.DateSelectEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateSelectHelper {
    // 当前年份，用于限制往后不能超过当前年份
    private int curYear;
    // 当前月份，用于限制往后不能超过当前月份
    private int curMonth;
    // 当前日，用于给当前日期打标志
    private int curDay;

    /**
     * Replaced in full by each refreshList call, in grid order from the first leading day to the
     * last trailing day.
     */
    public List<DateSelectEntity> list = new ArrayList<>();

    /**
     * Parses input as year and month only, so the parsed Calendar lands on day 1 of that month.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

    public DateSelectHelper() {
        Calendar curDate = Calendar.getInstance();
        curYear = curDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get 1 to 12.
        curMonth = curDate.get(Calendar.MONTH) + 1;
        curDay = curDate.get(Calendar.DATE);
    }

    /**
     * 获取上一年的日期，格式为yyyy-MM
     */
    public String getLastYear(String date) {
        // Stays null if parsing throws, so bad input yields null rather than an exception.
        String lastYearDate = null;
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(date));
            c.add(Calendar.YEAR, -1);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            lastYearDate = getDateByLine(year, month);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastYearDate;
    }

    /**
     * 获取上一个月的日期，格式为yyyy-MM
     */
    public String getLastMonth(String date) {
        String lastMonthDate = null;
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(date));
            // Calendar.add carries into the year, so month 01 of a year steps back to month 12 of
            // the previous year.
            c.add(Calendar.MONTH, -1);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            lastMonthDate = getDateByLine(year, month);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastMonthDate;
    }

    /**
     * 获取下一年的日期，格式为yyyy-MM
     */
    public String getNextYear(String date, boolean noControl) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(date));
            c.add(Calendar.YEAR, 1);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            // noControl skips the cap below and returns the shifted month unconditionally.
            if (noControl) {
                return getDateByLine(year, month);
            }
            // 不能超过当前月份
            if (year < curYear) {
                return getDateByLine(year, month);
            } else if (year == curYear) {
                if (month <= curMonth) {
                    return getDateByLine(year, month);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取下一个月的日期，格式为yyyy-MM
     */
    public String getNextMonth(String date, boolean noControl) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(date));
            c.add(Calendar.MONTH, 1);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            if (noControl) {
                return getDateByLine(year, month);
            }

            // 不能超过当前月份
            if (year < curYear) {
                return getDateByLine(year, month);
            } else if (year == curYear) {
                if (month <= curMonth) {
                    return getDateByLine(year, month);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDateByDot(int year, int month) {
        return getDate(year, month, ".");
    }

    public String getDateByLine(int year, int month) {
        return getDate(year, month, "-");
    }

    private String getDate(int year, int month, String connector) {
        String dateString;
        // Months below 10 get a leading zero; for month 3 with connector ".", the result is the
        // year followed by ".03".
        if (month < 10) {
            dateString = year + connector + "0" + month;
        } else {
            dateString = year + connector + month;
        }
        return dateString;
    }

    public String getDateByDot(int year, int month, int day) {
        return getDate(year, month, day, ".");
    }

    public String getDateByLine(int year, int month, int day) {
        return getDate(year, month, day, "-");
    }

    private String getDate(int year, int month, int day, String connector) {
        String dateString;
        if (month < 10) {
            dateString = year + connector + "0" + month;
        } else {
            dateString = year + connector + month;
        }
        // The day is padded the same way, so day 7 with connector "-" appends "-07".
        if (day < 10) {
            dateString += connector + "0" + day;
        } else {
            dateString += connector + day;
        }

        return dateString;
    }

    /**
     * 刷新日历列表，包含本月全部日期，以及上月末尾和下月开头补齐整周的日期
     *
     * @param date yyyy-MM
     */
    public void refreshList(String date, InitEntityInterface initInterface) {
        // These stay 0 if parsing fails, which leaves the grid loops below running on zero values.
        int MI_YEAR = 0;
        int MI_MONTH = 0;
        int MI_PRE_MONTH_DAYS = 0;
        int MI_PRE_YEAR = 0;
        int MI_PRE_MONTH = 0;
        int MI_NEXT_YEAR = 0;
        int MI_NEXT_MONTH = 0;
        int MI_MONTH_DAYS = 0;

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(date));

            MI_YEAR = c.get(Calendar.YEAR);
            MI_MONTH = c.get(Calendar.MONTH) + 1;
            // 本月天数
            MI_MONTH_DAYS = c.getActualMaximum(Calendar.DATE);

            // 上个月
            c.add(Calendar.MONTH, -1);
            MI_PRE_YEAR = c.get(Calendar.YEAR);
            MI_PRE_MONTH = c.get(Calendar.MONTH) + 1;
            MI_PRE_MONTH_DAYS = c.getActualMaximum(Calendar.DATE);

            // 下个月
            c.add(Calendar.MONTH, 2);
            MI_NEXT_YEAR = c.get(Calendar.YEAR);
            MI_NEXT_MONTH = c.get(Calendar.MONTH) + 1;
            c.getActualMaximum(Calendar.DATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 还原本月1号
        c.add(Calendar.MONTH, -1);
        // After moving back to the requested month, setting day 1 lets DAY_OF_WEEK report which
        // weekday the month starts on.
        c.set(Calendar.DATE, 1);
        // 注意Calendar的一周显示从周日开始，周日=1，周六=7
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        // 设置本月最后一天
        c.set(Calendar.DATE, MI_MONTH_DAYS);
        // 获取最后一天星期
        int maxWeekDay = c.get(Calendar.DAY_OF_WEEK);

        // 将日历设置为上个月
        c.add(Calendar.MONTH, -1);
        // The calendar now sits in the previous month, so fillEntity below computes weekdays for
        // the previous month's dates.
        list.clear();
        // 设置上个月的最后几天
        for (int i = weekDay - 2; i >= 0; i--) {
            DateSelectEntity entity = initInterface.init();
            // whichMonth is 1 for leading days, 0 for the requested month and 2 for trailing days.
            fillEntity(entity, c, MI_PRE_YEAR, MI_PRE_MONTH, MI_PRE_MONTH_DAYS - i, 1);
            list.add(entity);
        }

        // 将日历设置为本月
        c.add(Calendar.MONTH, 1);
        // 设置本月
        for (int day = 1; day <= MI_MONTH_DAYS; day++) {
            DateSelectEntity entity = initInterface.init();
            fillEntity(entity, c, MI_YEAR, MI_MONTH, day, 0);
            list.add(entity);
        }

        // 将日历设置为下个月
        c.add(Calendar.MONTH, 1);
        // 设置下个月的前几天
        for (int day = 0; day < 7 - maxWeekDay; day++) {
            // Adds 7 minus maxWeekDay trailing days so the last row ends on Saturday. A month
            // ending on Thursday (5) gets days 1 and 2 of the next month, and one ending on
            // Saturday gets none.
            DateSelectEntity entity = initInterface.init();
            fillEntity(entity, c, MI_NEXT_YEAR, MI_NEXT_MONTH, day + 1, 2);
            list.add(entity);
        }
    }

    /**
     * Moves c to the given day, so c must already be set to the entity's month for the weekday
     * fields to be correct.
     */
    private void fillEntity(DateSelectEntity entity, Calendar c, int year, int month, int day, int whichMonth) {
        entity.setYear(year);
        entity.setMonth(month);
        entity.setDay(day);
        String monthStr = String.valueOf(month);
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        String dayStr = String.valueOf(day);
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        entity.setDate(year + "-" + monthStr + "-" + dayStr);

        // selected and sameWeek are reset to false on every refresh, so any earlier marking does
        // not carry over.
        entity.setSelected(false);

        // 如果year.month.day和当前相同，则标记为今天
        if (year == curYear && month == curMonth && day == curDay) {
            entity.setCurDay(true);
        } else {
            entity.setCurDay(false);
        }

        c.set(Calendar.DATE, day);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
            entity.setWeekend(true);
        } else {
            entity.setWeekend(false);
        }

        // WEEK_OF_MONTH follows the Calendar's own first-day-of-week rules for its default locale.
        entity.setWeekOfMonth(c.get(Calendar.WEEK_OF_MONTH));

        entity.setSameWeek(false);

        entity.setWhichMonth(whichMonth);
    }

    /**
     * 初始化实体类的接口，因为每个用户所需的DateSelectEntity的子类都不同，因此这里只做公共字段赋值
     */
    public interface InitEntityInterface {
        /**
         * Called once per grid cell, and each result is filled and added to list, so returning one
         * shared object would make every entry the same object.
         */
        DateSelectEntity init();
    }
}
