package com.zenlador.es.student;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Random;

import stubserver.StubServer;

import static stubserver.StubServer.TIME;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

/**
 * The study card is a licence: the replacement server issues and binds none. Test code alone gives
 * an account one, by writing the card row into the server's state through its public lookups.
 */
public final class Cards {
    private static final Random RANDOM = new Random();

    private Cards() {
    }

    /**
     * Gives the account a study card: cardType "1" unlimited, "2" timed, "3"/"4" oral only,
     * "5" trial; negative days give an expired one. Returns the card key.
     */
    public static String give(StubServer server, String phone, String cardType, int days) {
        synchronized (server.state) {
            JsonObject account = server.find("accounts", "phone", phone);
            if (account == null) {
                throw new IllegalArgumentException("no account " + phone);
            }
            JsonObject card = server.card(account);
            if (card == null) {
                card = new JsonObject();
                server.arr("cards").add(card);
            }
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                key.append(i > 0 && i % 4 == 0 ? "-" : "").append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
            }
            JsonObject cls = server.find("classes", "class_id", num(account, "class_id"));
            JsonObject unit = server.find("units", "unitId", num(account, "sync_unit_id"));
            JsonObject book = unit == null ? null : server.find("books", "bookId", num(unit, "bookId"));
            JsonObject school = cls == null ? null : server.find("schools", "school_id", num(cls, "school_id"));
            LocalDateTime now = LocalDateTime.now();
            card.addProperty("user_id", num(account, "user_id"));
            card.addProperty("card_key", key.toString());
            card.addProperty("card_type", cardType);
            card.addProperty("card_name", switch (cardType) {
                case "1" -> "不限时学习卡";
                case "2" -> "限时网校学习卡";
                case "3" -> "纯口语答题卡";
                case "4" -> "纯口语点读卡";
                default -> "体验学习卡";
            });
            card.addProperty("card_auth", "1");
            card.addProperty("grade", num(cls, "grade_id"));
            card.addProperty("area", str(account, "city_id"));
            card.addProperty("press_id", str(book, "pressId"));
            card.addProperty("agent_id", str(school, "agent_id"));
            card.addProperty("card_price", "398.00");
            card.addProperty("market_price", "498.00");
            card.addProperty("used_time", now.format(TIME));
            card.addProperty("expire_time", now.plusDays(days).format(TIME));
            return key.toString();
        }
    }

    /** An unlimited card for a year. */
    public static String give(StubServer server, String phone) {
        return give(server, phone, "1", 365);
    }
}
