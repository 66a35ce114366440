/*
 * Part of the backend stand-in (see Backend): the drawer's profile screens. Leaderboard points
 * are worked out from the drivers' completed journeys, referral rewards from the journeys the
 * referred users completed; the security PIN is checked and changed, and quiz submissions are
 * scored against the stored answers and recorded with the driver's training.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(Backend b) {
        // All drivers ranked by points (then trips), as LeaderBoardAdapter shows them in order.
        b.route("Driver/LeaderBoard/driverLeaderboard", call -> {
            signedIn(b, call, call.str("driver_id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Driver d : b.state.drivers) {
                int trips = 0, points = 0;
                for (State.CompletedJourney j : b.state.completedJourneys) {
                    if (j.driverId.equals(d.driverId)) {
                        trips++;
                        points += points(b.state.pointRules, j)[5];
                    }
                }
                rows.add(Json.obj("driver_id", d.driverId, "first_name", d.firstName, "last_name", d.lastName,
                        "driver_image", "", "total_trip", String.valueOf(trips), "total_point", String.valueOf(points)));
            }
            rows.sort((x, y) -> {
                int c = Integer.compare(Integer.parseInt((String) y.get("total_point")), Integer.parseInt((String) x.get("total_point")));
                return c != 0 ? c : Integer.compare(Integer.parseInt((String) y.get("total_trip")), Integer.parseInt((String) x.get("total_trip")));
            });
            return Json.obj("status", true, "message", "Leaderboard", "response", Json.obj("lists", rows));
        });
        // The signed-in driver's points journey by journey, newest first.
        b.route("Driver/LeaderBoard/driverPointByJourney", call -> {
            State.Driver d = signedIn(b, call, call.str("driver_id"));
            List<Object> rows = new ArrayList<>();
            int n = 0;
            for (State.CompletedJourney j : b.state.completedJourneys) {
                n++;
                if (j.driverId.equals(d.driverId)) {
                    int[] p = points(b.state.pointRules, j);
                    rows.add(0, Json.obj("leaderboard_id", String.valueOf(n), "driver_id", d.driverId,
                            "journey_id", j.journeyId, "delivery", String.valueOf(p[0]), "customer_rating", String.valueOf(p[1]),
                            "unusual_pickup_time", String.valueOf(p[2]), "unusual_delivery_time", String.valueOf(p[3]),
                            "unusual_distance", String.valueOf(p[4]), "total_point", String.valueOf(p[5]),
                            "created_at", j.completedAt, "updated_at", null, "deleted_at", null));
                }
            }
            return rows.isEmpty() ? Json.obj("status", false, "message", "No completed journeys yet")
                    : Json.obj("status", true, "message", "Points by journey", "response", rows);
        });
        // Admin/Ref calls name the driver as user_id with user_type "4".
        b.route("Admin/Ref/getReferralDetail", call -> {
            State.Driver d = referrer(b, call);
            State.ReferralScheme s = b.state.referralScheme;
            int earned = 0;
            for (State.Referral r : b.state.referrals) {
                if (r.referrerId.equals(d.driverId) && journeysOf(b.state, r) >= s.journeysNeeded) {
                    earned++;
                }
            }
            return Json.obj("status", true, "message", "Share your code " + profile(b, d.driverId).referralCode
                    + ". You earn " + s.reward + " for everyone you refer once they complete " + s.journeysNeeded
                    + " journeys. Rewards earned: " + earned + ".");
        });
        b.route("Admin/Ref/userRewardsDashboard", call -> {
            State.Driver d = referrer(b, call);
            State.ReferralScheme s = b.state.referralScheme;
            List<Object> rows = new ArrayList<>();
            for (State.Referral r : b.state.referrals) {
                if (r.referrerId.equals(d.driverId)) {
                    int done = Math.min(journeysOf(b.state, r), s.journeysNeeded);
                    rows.add(Json.obj("name", r.name, "user_type", r.userType, "user_journey_count", String.valueOf(done),
                            "total_journey_count", String.valueOf(s.journeysNeeded),
                            "user_message", done >= s.journeysNeeded ? "Reward of " + s.reward + " earned"
                                    : (s.journeysNeeded - done) + " more journeys to earn " + s.reward,
                            "datetime", r.joinedAt));
                }
            }
            return rows.isEmpty() ? Json.obj("status", false, "message", "You have not referred anyone yet")
                    : Json.obj("status", true, "message", "Rewards", "response", rows);
        });
        b.route("Driver/Profile/verifySecurityPin", call -> {
            State.Driver d = signedIn(b, call, call.str("driver_id"));
            boolean ok = profile(b, d.driverId).securityPin.equals(call.str("security_pin"));
            return Json.obj("status", ok, "message", ok ? "PIN verified" : "The security PIN is incorrect");
        });
        // The old PIN is checked again here; only then is the new one stored.
        b.route("Driver/Profile/changeSecurityPin", call -> {
            State.Driver d = signedIn(b, call, call.str("driver_id"));
            State.DriverProfile p = profile(b, d.driverId);
            if (!p.securityPin.equals(call.str("old_security_pin"))) {
                return Json.obj("status", false, "message", "The security PIN is incorrect");
            }
            p.securityPin = call.str("new_security_pin");
            return Json.obj("status", true, "message", "Your security PIN has been changed");
        });
        b.route("Driver/DriverTraining/driverTrainingDetail", call -> {
            State.Driver d = signedIn(b, call, call.str("driver_id"));
            State.DriverProfile p = profile(b, d.driverId);
            if (p.trainingStatus.isEmpty()) {
                return Json.obj("status", false, "message", "No training assigned");
            }
            return Json.obj("status", true, "message", "Training detail", "response", Json.obj(
                    "driver_id", d.driverId, "driver_name", d.firstName + " " + d.lastName,
                    "driver_training_status", p.trainingStatus, "training_status", p.trainingStatus,
                    "centre_name", p.centreName, "location_name", p.locationName,
                    "marks_in_onboarding_quiz", p.quizMarks, "last_quiz_date", p.lastQuizDate.isEmpty() ? null : p.lastQuizDate,
                    "isShowTrainingButton", true, "isShowQuiz", p.quizDue));
        });
        b.route("Driver/Quiz/randomQuizQuestionsList", call -> {
            State.Driver d = signedIn(b, call, call.str("driver_id"));
            if (!profile(b, d.driverId).quizDue) {
                return Json.obj("status", false, "message", "No quiz is due");
            }
            List<Object> questions = new ArrayList<>();
            for (State.QuizQuestion q : b.state.quizQuestions) {
                List<Object> options = new ArrayList<>();
                for (State.QuizOption o : q.options) {
                    options.add(Json.obj("quiz_question_id", q.questionId, "quiz_option_id", o.optionId,
                            "quiz_option", o.text, "answerCount", String.valueOf(q.answerCount())));
                }
                questions.add(Json.obj("quiz_question_id", q.questionId, "quiz_question", q.question, "quiz_options", options));
            }
            return Json.obj("status", true, "message", "Quiz", "response", questions);
        });
        // Every question must be answered with no more options than it has answers; a question
        // counts as right when exactly its correct options are chosen.
        b.route("Driver/Quiz/quizAnswerOfDriver", call -> {
            State.Driver d = signedIn(b, call, call.str("driver_id"));
            State.DriverProfile p = profile(b, d.driverId);
            if (!p.quizDue) {
                return Json.obj("status", false, "message", "No quiz is due");
            }
            JsonElement sent = call.body.get("quiz_answers");
            JsonArray answers = sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray();
            int correct = 0, number = 0;
            for (State.QuizQuestion q : b.state.quizQuestions) {
                number++;
                Set<String> chosen = chosenOptions(answers, q.questionId);
                if (chosen == null || chosen.isEmpty()) {
                    return Json.obj("status", false, "message", "Please answer question " + number);
                }
                if (chosen.size() > q.answerCount()) {
                    return Json.obj("status", false, "message", "Question " + number + " takes at most " + q.answerCount() + " answers");
                }
                Set<String> right = new HashSet<>();
                for (State.QuizOption o : q.options) {
                    if (o.correct) {
                        right.add(o.optionId);
                    }
                }
                correct += chosen.equals(right) ? 1 : 0;
            }
            State.QuizResult r = new State.QuizResult();
            r.driverId = d.driverId;
            r.correct = correct;
            r.total = b.state.quizQuestions.size();
            r.percentage = correct * 100 / r.total;
            r.passed = r.percentage >= b.state.quizPassPercentage;
            r.submittedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            b.state.quizResults.add(r);
            p.lastQuizDate = r.submittedAt;
            p.quizMarks = r.correct + "/" + r.total;
            if (r.passed) {
                p.quizDue = false;
                p.trainingStatus = "Quiz passed";
            }
            return Json.obj("status", true, "message", "You scored " + r.correct + " of " + r.total + " (" + r.percentage + "%). "
                    + (r.passed ? "You passed the quiz." : b.state.quizPassPercentage + "% is needed to pass; please try again."));
        });
    }

    /** Points of one journey: delivery, rating, unusual pickup time, delivery time, distance, total. */
    private static int[] points(State.PointRules rules, State.CompletedJourney j) {
        int[] p = {j.deliveries * rules.perDelivery, j.customerRating * rules.perRatingStar,
                j.unusualPickupTime ? -rules.unusualPenalty : 0, j.unusualDeliveryTime ? -rules.unusualPenalty : 0,
                j.unusualDistance ? -rules.unusualPenalty : 0, 0};
        p[5] = p[0] + p[1] + p[2] + p[3] + p[4];
        return p;
    }

    /** Journeys a referred user has completed: as the driver for a driver, else as the customer. */
    private static int journeysOf(State state, State.Referral r) {
        int n = 0;
        for (State.CompletedJourney j : state.completedJourneys) {
            n += r.userId.equals("2".equals(r.userType) ? j.driverId : j.customerId) ? 1 : 0;
        }
        return n;
    }

    /** The option ids marked isSelected for one question of the submission; null when it is missing. */
    private static Set<String> chosenOptions(JsonArray answers, String questionId) {
        for (JsonElement e : answers) {
            JsonObject q = e.getAsJsonObject();
            if (q.has("quiz_question_id") && questionId.equals(q.get("quiz_question_id").getAsString())) {
                Set<String> chosen = new HashSet<>();
                JsonElement options = q.get("quiz_options");
                for (JsonElement o : options != null && options.isJsonArray() ? options.getAsJsonArray() : new JsonArray()) {
                    JsonObject opt = o.getAsJsonObject();
                    if (opt.has("isSelected") && opt.get("isSelected").getAsBoolean()) {
                        chosen.add(opt.get("quiz_option_id").getAsString());
                    }
                }
                return chosen;
            }
        }
        return null;
    }

    /** The driver the body names, who must hold the session in X-API-KEY; else 403, as the app expects. */
    private static State.Driver signedIn(Backend b, Backend.Call call, String driverId) {
        State.Driver d = b.state.driverByAuth(call.authKey);
        if (d == null || !d.driverId.equals(driverId)) {
            throw new Backend.Reply(403, Json.obj("status", false, "message", "Session expired"));
        }
        return d;
    }

    private static State.Driver referrer(Backend b, Backend.Call call) {
        if (!"4".equals(call.str("user_type"))) {
            throw new Backend.Reply(400, Json.obj("status", false, "message", "Unknown user type"));
        }
        return signedIn(b, call, call.str("user_id"));
    }

    private static State.DriverProfile profile(Backend b, String driverId) {
        for (State.DriverProfile p : b.state.profiles) {
            if (p.driverId.equals(driverId)) {
                return p;
            }
        }
        throw new Backend.Reply(404, Json.obj("status", false, "message", "No profile for driver " + driverId));
    }
}
