/*
 * Declares the Retrofit contract for the driver app's backend calls. Every method maps to one HTTP
 * POST whose relative path is resolved against the base URL of the Retrofit instance that builds
 * the implementation, and its single argument is sent as the request body. Calling a method only
 * builds a Call: nothing is sent until the caller executes or enqueues it, and one Call can run
 * only once, so a retry needs clone(). Many endpoints share request or response classes, so
 * editing one of those classes changes several requests at once.
 */
package com.jalledex.shapshapdriver.network;

import com.jalledex.shapshapdriver.jsonRequest.ChangeStateReq;
import com.jalledex.shapshapdriver.jsonRequest.ReqAuthLogin;
import com.jalledex.shapshapdriver.jsonRequest.RequestCollectionPointDto;
import com.jalledex.shapshapdriver.jsonRequest.VerifyVendorPinReq;
import com.jalledex.shapshapdriver.jsonResponse.CheckDriverBlockInitRes;
import com.jalledex.shapshapdriver.jsonResponse.CommonRes;
import com.jalledex.shapshapdriver.jsonResponse.RequestSentToCollectionPointRes;
import com.jalledex.shapshapdriver.jsonResponse.ResponseAuthlogin;
import com.jalledex.shapshapdriver.jsonResponse.changeState.ChangeStateRes;
import com.jalledex.shapshapdriver.model.JourneyCompletionRes;
import com.jalledex.shapshapdriver.model.OnlineOfflineDurDetails.OnOffDurationDetailsInitRes;
import com.jalledex.shapshapdriver.model.OnlineOfflineDurat.OnlineOfflineDuratInitRes;
import com.jalledex.shapshapdriver.model.ReferalResponse;
import com.jalledex.shapshapdriver.model.RequestIssueType;
import com.jalledex.shapshapdriver.model.RespLeaderBoardDetail.RespLeaderBoardDetail;
import com.jalledex.shapshapdriver.model.ResponseExpanseType;
import com.jalledex.shapshapdriver.model.UpdatePenaltyPaymentReq;
import com.jalledex.shapshapdriver.model.addExpenseDto.RequestExpenseAdd;
import com.jalledex.shapshapdriver.model.addExpenseDto.ResponseAddExpanse;
import com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto.DeliveryTypeMultipleJourneyAllRes;
import com.jalledex.shapshapdriver.model.deviceDetails.DeviceDetailsReq;
import com.jalledex.shapshapdriver.model.deviceDetails.DeviceDetialsRes;
import com.jalledex.shapshapdriver.model.driverStatus.DriverStatusInitRes;
import com.jalledex.shapshapdriver.model.expanseDetail.RequestExpanseDetail;
import com.jalledex.shapshapdriver.model.expanseDetail.ResponseExpanseDetail;
import com.jalledex.shapshapdriver.model.expenseListDto.RequestExpanseList;
import com.jalledex.shapshapdriver.model.expenseListDto.ResponseExpanseList;
import com.jalledex.shapshapdriver.model.getToolbothList.ResponseToolboothList;
import com.jalledex.shapshapdriver.model.getToolbothList.ToolBoothReq;
import com.jalledex.shapshapdriver.model.myRewardRes.MyRewardAllRes;
import com.jalledex.shapshapdriver.model.notificationRes.NotificationAllRes;
import com.jalledex.shapshapdriver.model.notificationRes.NotificationChildAllRes;
import com.jalledex.shapshapdriver.model.onlineOfflineRes.OnlineOfflineRes;
import com.jalledex.shapshapdriver.model.reponseGenerateFareReturn.ResponseFinalFareReturn;
import com.jalledex.shapshapdriver.model.reqChangePin.RequestChangePin;
import com.jalledex.shapshapdriver.model.reqChangePin.ResponseChangePin;
import com.jalledex.shapshapdriver.model.reqLeaderBoard.ReqLeaderBoard;
import com.jalledex.shapshapdriver.model.reqSubmitQuiz.ReqSubmitQuiz;
import com.jalledex.shapshapdriver.model.requestCreateTicket.RequestTicketGenerate;
import com.jalledex.shapshapdriver.model.requestDriverBankInfo.RequestDriverBankIfo;
import com.jalledex.shapshapdriver.model.requestExapanseDate.RequestExpanseDate;
import com.jalledex.shapshapdriver.model.requestExapanseDate.ResponseExpanseDate;
import com.jalledex.shapshapdriver.model.requestFAQ.RequestFAQList;
import com.jalledex.shapshapdriver.model.requestGetAllDiscussion.RequestGetAllDiscussion;
import com.jalledex.shapshapdriver.model.requestOnlineTransaction.RequestOnlineTransactionPanalty;
import com.jalledex.shapshapdriver.model.requestPLDto.RequestPL;
import com.jalledex.shapshapdriver.model.requestPLDto.ResponsePL;
import com.jalledex.shapshapdriver.model.requestPenalty.RequestPenaltyPayments;
import com.jalledex.shapshapdriver.model.requestReturn.RequestReturn;
import com.jalledex.shapshapdriver.model.requestRideDetail.RequestRideDetail;
import com.jalledex.shapshapdriver.model.requestRideList.RequestRideList;
import com.jalledex.shapshapdriver.model.requestSendMessage.RequestSendMessageDiscussion;
import com.jalledex.shapshapdriver.model.requestTicketList.RequestTicketList;
import com.jalledex.shapshapdriver.model.requestTollImageUpload.RequestUploadTollImage;
import com.jalledex.shapshapdriver.model.requestTransactions.RequestTransactions;
import com.jalledex.shapshapdriver.model.requestTripId.RequestTripId;
import com.jalledex.shapshapdriver.model.respLeaderBoard.RespLeaderBoard;
import com.jalledex.shapshapdriver.model.respQuiz.RespQuiz;
import com.jalledex.shapshapdriver.model.respSubmitQuiz.RespSubmitQuiz;
import com.jalledex.shapshapdriver.model.responseBankInfo.ResponseBankInfo;
import com.jalledex.shapshapdriver.model.responseCashIn.ResponseCashIn;
import com.jalledex.shapshapdriver.model.responseCashOut.ResponseCashOut;
import com.jalledex.shapshapdriver.model.responseFAQ.ResponseFAQList;
import com.jalledex.shapshapdriver.model.responseGetAllDiscussion.ResponseGetAllDiscussion;
import com.jalledex.shapshapdriver.model.responseIssueType.ResponseIssueType;
import com.jalledex.shapshapdriver.model.responseOrderReturn.ResponseOrderReturn;
import com.jalledex.shapshapdriver.model.responsePenaltyPayments.ResponsePenalty;
import com.jalledex.shapshapdriver.model.responseRevenueDate.ResponseRevenue;
import com.jalledex.shapshapdriver.model.responseRideDetail.ResponseRideDetail;
import com.jalledex.shapshapdriver.model.responseRideDetailShop.ResponseRideDetailShop;
import com.jalledex.shapshapdriver.model.responseRideList.ResponseRideList;
import com.jalledex.shapshapdriver.model.responseSendMessage.ResponseSendMessage;
import com.jalledex.shapshapdriver.model.responseTicketDetail.ResponseTicketDetail;
import com.jalledex.shapshapdriver.model.responseTicketList.ResponseTicketList;
import com.jalledex.shapshapdriver.model.responseTransactionPanalty.ResponseTransactionPanalty;
import com.jalledex.shapshapdriver.model.responseTransactions.ResponseTransactionsDetail;
import com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn.RequestGenarateFinalFareReturn;
import com.jalledex.shapshapdriver.model.responseTripId.ResponseTripId;
import com.jalledex.shapshapdriver.model.resposneCreateTicket.ResponseTicketCreate;
import com.jalledex.shapshapdriver.model.rquestTicketDetail.RequestTicketDetail;
import com.jalledex.shapshapdriver.model.trainingDetailRes.TrainingDetailAllRes;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

	/**
	 * A typed body whose reply is converted into ChangeStateRes by the converter registered on the
	 * Retrofit instance. Any non-ResponseBody type needs such a converter.
	 */
	@POST("Driver/Journey/changeRequestStatusNew")
	Call<ChangeStateRes> changeDriverState(@Body ChangeStateReq changeStateReq);

	/**
	 * The body is declared as Object, so the compiler checks nothing about the payload and the
	 * caller must build the exact JSON shape the endpoint expects. The same holds for every other
	 * Object-typed body here.
	 */
	@POST("Driver/Journey/driverJourneyStatus")
	Call<JourneyCompletionRes> checkJourneyCompletion(@Body Object changeStateReq);

	@POST("Driver/Expenses/addExpenses")
	Call<ResponseAddExpanse> addExpense(@Body RequestExpenseAdd requestExpenseAdd);

	/**
	 * Takes the same RequestExpanseDetail that deleteExpanse sends, so both requests carry
	 * identical fields.
	 */
	@POST("Driver/Expenses/expensesDetail")
	Call<ResponseExpanseDetail> expanseDetail(@Body RequestExpanseDetail requestExpanseDetail);

	/**
	 * Has the same request and response types as addExpense, so only the path tells an update from
	 * an add. An unchanged body sent here is treated as an edit.
	 */
	@POST("Driver/Expenses/updateExpenses")
	Call<ResponseAddExpanse> updateExpanse(@Body RequestExpenseAdd requestExpenseAdd);

	/**
	 * Delete sends the detail request type instead of RequestExpenseAdd. It still parses its reply
	 * with the ResponseAddExpanse shared with add and update.
	 */
	@POST("Driver/Expenses/deleteExpenses")
	Call<ResponseAddExpanse> deleteExpanse(@Body RequestExpanseDetail requestExpenseAdd);

	@POST("Driver/Expenses/profitLossCalculator")
	Call<ResponsePL> getPlList(@Body RequestPL requestPL);

	/**
	 * The parameter name does not match its type. The body is a RequestExpanseList, and its reply
	 * is a ResponseExpanseList.
	 */
	@POST("Driver/Expenses/expensesList")
	Call<ResponseExpanseList> getExpanseList(@Body RequestExpanseList requestExpanseDate);

	/**
	 * This method, getCashIn, getCashOutPaymentDetail, getExpanseDateList and getRevenueDateList
	 * all post a RequestExpanseDate, so a field added to that class is sent to all five endpoints.
	 */
	@POST("Driver/Payment/totalCashPaymentPaidByDriver")
	Call<ResponseCashOut> getCashOut(@Body RequestExpanseDate requestExpanseDate);

	@POST("Driver/Payment/driverCashInPayment")
	Call<ResponseCashIn> getCashIn(@Body RequestExpanseDate requestExpanseDate);

	/**
	 * Parses into ResponseCashIn exactly like getCashIn, although it hits the cash-out payment
	 * path. A change to ResponseCashIn affects both screens' data.
	 */
	@POST("Driver/Payment/driverCashOutPayment")
	Call<ResponseCashIn> getCashOutPaymentDetail(@Body RequestExpanseDate requestExpanseDate);

	@POST("Driver/Payment/driverPenaltyList")
	Call<ResponsePenalty> getPenaltyPayments(@Body RequestPenaltyPayments requestPenaltyPayments);

	@POST("Driver/Expenses/expensesListByDate")
	Call<ResponseExpanseDate> getExpanseDateList(@Body RequestExpanseDate requestExpanseDate);

	@POST("Driver/Expenses/revenueListByDate")
	Call<ResponseRevenue> getRevenueDateList(@Body RequestExpanseDate requestExpanseDate);

	@POST("Driver/Transaction/allTransactions")
	Call<ResponseTransactionsDetail> getAllTransactions(@Body RequestTransactions requestTransactions);

	/**
	 * Shares RequestChangePin and ResponseChangePin with callPinChangeApi. Only the path separates
	 * verifying a PIN from changing it.
	 */
	@POST("Driver/Profile/verifySecurityPin")
	Call<ResponseChangePin> callVerifyPinApi(@Body RequestChangePin requestChangePin);

	/**
	 * Untyped body. The only reply is a CommonRes, so callers get a generic result rather than
	 * journey data.
	 */
	@POST("Driver/Journey/updateActiveInactiveJourneyNew")
	Call<CommonRes> makeActiveJourney(@Body Object object);

	/**
	 * Like makeActiveJourney, this posts an untyped body and parses a CommonRes.
	 */
	@POST("Driver/Journey/acceptRequestNew")
	Call<CommonRes> acceptJourney(@Body Object object);

	@POST("Driver/Profile/changeSecurityPin")
	Call<ResponseChangePin> callPinChangeApi(@Body RequestChangePin requestChangePin);

	/**
	 * makeOnline and makeOffline differ only in path. Both take untyped bodies and both parse into
	 * OnlineOfflineRes, so one response handler can serve either.
	 */
	@POST("Driver/Signin/Online")
	Call<OnlineOfflineRes> makeOnline(@Body Object object);

	@POST("Driver/Signin/Offline")
	Call<OnlineOfflineRes> makeOffline(@Body Object object);

	/**
	 * The toll image upload reuses ResponseChangePin as its reply model, the same class the PIN
	 * endpoints use.
	 */
	@POST("Driver/Journey/uploadTollBoothImageByDriver")
	Call<ResponseChangePin> callUploadImage(@Body RequestUploadTollImage requestUploadTollImage);

	@POST("Utility/Callback/driverLatLongTimeUpdate")
	Call<CommonRes> callforDriverOffline(@Body Object object);

	/**
	 * Uses the newer ride-detail path. getRideDetails and getRideDetailsShop post the same
	 * RequestRideDetail to the older path.
	 */
	@POST("Driver/Journey/driverRideDetailNew")
	Call<ResponseRideDetail> getRideDetailsNew(@Body RequestRideDetail requestRideList);

	@POST("Driver/Journey/driverRidesNew")
	Call<ResponseRideList> getRideList(@Body RequestRideList requestRideList);

	/**
	 * Returns the raw OkHttp ResponseBody with no conversion step. The caller reads the content
	 * itself and must close the body, or the underlying connection is not released.
	 */
	@POST("Admin/User/GoogleAPICall")
	Call<ResponseBody> callGoogleCountApi(@Body Object object);

	/**
	 * Posts to the same path and body type as getRideDetails. The two differ only in the class the
	 * reply JSON is bound to, so the caller picks the response shape it expects.
	 */
	@POST("Driver/Journey/driverRideDetail")
	Call<ResponseRideDetailShop> getRideDetailsShop(@Body RequestRideDetail requestRideList);

	@POST("Driver/Journey/driverRideDetail")
	Call<ResponseRideDetail> getRideDetails(@Body RequestRideDetail requestRideList);

	/**
	 * Sits under the Admin prefix while taking an untyped body. The result is bound to
	 * ReferalResponse.
	 */
	@POST("Admin/Ref/getReferralDetail")
	Call<ReferalResponse> getReferalDetials(@Body Object o);

	@POST("Utility/Payment/getDriverBank")
	Call<ResponseBankInfo> getBankDetails(@Body RequestDriverBankIfo requestDriverBankIfo);

	@POST("Driver/Journey/generateFinalFare")
	Call<ResponseFinalFareReturn> getGenerateFareReturnRequest(@Body RequestGenarateFinalFareReturn requestDriverBankIfo);

	@POST("Driver/Journey/returnOrder")
	Call<ResponseOrderReturn> requestForOrderReturn(@Body RequestReturn requestDriverBankIfo);

	/**
	 * The rewards dashboard, like getReferalDetials, lives under Admin/Ref, and both accept any
	 * Object as body.
	 */
	@POST("Admin/Ref/userRewardsDashboard")
	Call<MyRewardAllRes> getMyReward(@Body Object o);

	@POST("Driver/DriverTraining/driverTrainingDetail")
	Call<TrainingDetailAllRes> getTrainingDetails(@Body Object o);

	/**
	 * Reply is NotificationChildAllRes. The two other notification list calls below use
	 * NotificationAllRes instead.
	 */
	@POST("Notification/driverJourneyNotificationList")
	Call<NotificationChildAllRes> getNotificationChildList(@Body Object o);

	@POST("Notification/driverNotificationList")
	Call<NotificationAllRes> getNotificationList(@Body Object o);

	/**
	 * Shares NotificationAllRes with getNotificationList, so the regular and ongoing lists bind to
	 * one response model.
	 */
	@POST("Notification/driverNotificationListOngoing")
	Call<NotificationAllRes> getOnGoingResponseList(@Body Object o);

	/**
	 * Marks notifications through an untyped body. Only a CommonRes status comes back, with no
	 * updated list.
	 */
	@POST("Notification/driverMarkNotifications")
	Call<CommonRes> callReadNotification(@Body Object o);

	/**
	 * Helpdesk create, list, detail, discussion and send calls each have their own typed request
	 * and response classes.
	 */
	@POST("Driver/Helpdesk/createTicket")
	Call<ResponseTicketCreate> addTickets(@Body RequestTicketGenerate requestChangePin);

	@POST("Driver/Helpdesk/listTickets")
	Call<ResponseTicketList> getAllTicketList(@Body RequestTicketList requestTicketList);

	@POST("Driver/Helpdesk/ticketDetails")
	Call<ResponseTicketDetail> getTicketDetail(@Body RequestTicketDetail requestTicketDetail);

	/**
	 * Unlike the other helpdesk calls, this path sits under the Admin prefix with a lowercase
	 * helpdesk segment.
	 */
	@POST("Admin/helpdesk/Helpdesk_issue_type/listIssueType")
	Call<ResponseIssueType> getIssueType(@Body RequestIssueType requestIssueType);

	@POST("Driver/Helpdesk/discussionList")
	Call<ResponseGetAllDiscussion> getAllDiscussionList(@Body RequestGetAllDiscussion requestTicketList);

	@POST("Driver/Helpdesk/createDiscussionFromDriver")
	Call<ResponseSendMessage> sendMessageToServer(@Body RequestSendMessageDiscussion requestChangePin);

	/**
	 * The only CollectionPortal path. Being relative, it resolves against the same base URL as
	 * every other call here.
	 */
	@POST("CollectionPortal/Collection/requestCollection")
	Call<RequestSentToCollectionPointRes> selectCollectionPoint(@Body RequestCollectionPointDto requestCollectionPointDto);

	/**
	 * Accepts any Object. The parameter name does not limit what is serialized into the body.
	 */
	@POST("Driver/Expenses/expensesTypeList")
	Call<ResponseExpanseType> getExpenseTypeList(@Body Object requestCollectionPointDto);

	@POST("Driver/Journey/driverRidesByDeliveryTypeNew")
	Call<DeliveryTypeMultipleJourneyAllRes> getAllDeliveryTypeJourney(@Body Object requestCollectionPointDto);

	/**
	 * Sends DeviceDetailsReq and parses DeviceDetialsRes. The type names differ in spelling, so
	 * both must be imported as written.
	 */
	@POST("Utility/Appdata/appVersion")
	Call<DeviceDetialsRes> getAppUpdate(@Body DeviceDetailsReq deviceDetailsReq);

	/**
	 * Posts a ReqAuthLogin to an Admin path and binds the reply to ResponseAuthlogin.
	 */
	@POST("Admin/Signin/checkAuthLogin")
	Call<ResponseAuthlogin> getAuthLogin(@Body ReqAuthLogin deviceDetailsReq);

	/**
	 * callLeaderBoard and callLeaderBoardDetail post the same ReqLeaderBoard. They differ in path
	 * and in reply model.
	 */
	@POST("Driver/LeaderBoard/driverLeaderboard")
	Call<RespLeaderBoard> callLeaderBoard(@Body ReqLeaderBoard reqLeaderBoard);

	@POST("Driver/LeaderBoard/driverPointByJourney")
	Call<RespLeaderBoardDetail> callLeaderBoardDetail(@Body ReqLeaderBoard reqLeaderBoard);

	/**
	 * Untyped request for the quiz list. The answers go back through callQuizSubmit with a typed
	 * ReqSubmitQuiz.
	 */
	@POST("Driver/Quiz/randomQuizQuestionsList")
	Call<RespQuiz> callQuizList(@Body Object o);

	@POST("Driver/Quiz/quizAnswerOfDriver")
	Call<RespSubmitQuiz> callQuizSubmit(@Body ReqSubmitQuiz reqSubmitQuiz);

	/**
	 * The vendor PIN check returns only a CommonRes status.
	 */
	@POST("Driver/Journey/verifyPinToVendor")
	Call<CommonRes> verifyVendorPin(@Body VerifyVendorPinReq verifyVendorPinReq);

	@POST("Driver/Faq/getQuestionAnswers")
	Call<ResponseFAQList> getAllFAQList(@Body RequestFAQList requestFaqList);

	@POST("Driver/Journey/tollBoothList")
	Call<ResponseToolboothList> getToolboothList(@Body ToolBoothReq toolBoothReq);

	@POST("Utility/Callback/driverDetails ")
	Call<DriverStatusInitRes> callForDriverStatus(@Body Object o);

	/**
	 * The block check takes an untyped body and binds to CheckDriverBlockInitRes.
	 */
	@POST("Driver/Signin/isBlockStatus")
	Call<CheckDriverBlockInitRes> callCheckBlockApi(@Body Object o);

	/**
	 * The duration list and its details call both take untyped bodies. They bind to different
	 * models, OnlineOfflineDuratInitRes and OnOffDurationDetailsInitRes.
	 */
	@POST("Driver/Profile/driverONlineOfflineStatusList")
	Call<OnlineOfflineDuratInitRes> callForOnlineOfflineDuration(@Body Object o);

	@POST("Driver/Profile/driverONlineOfflineTimeDetails")
	Call<OnOffDurationDetailsInitRes> callForOnlineOfflineDuraDetails(@Body Object o);

	/**
	 * Declared as Call<Object>, so the reply is not bound to any model class. Callers receive
	 * whatever generic value the converter yields for Object and must read it themselves.
	 */
	@POST("Driver/Payment/updateDriverPenalty")
	Call<Object> updateDriverPenalty(@Body UpdatePenaltyPaymentReq o);

	/**
	 * Posts a RequestOnlineTransactionPanalty to a Utility payment path and parses
	 * ResponseTransactionPanalty.
	 */
	@POST("Utility/Payment/createOnlineTransaction")
	Call<ResponseTransactionPanalty> getTransactionResponse(@Body RequestOnlineTransactionPanalty requestOnlineTransactionPanalty);

	/**
	 * Sits under the helpdesk prefix, fetching journeys as a ResponseTripId for a RequestTripId
	 * body.
	 */
	@POST("Driver/Helpdesk/getJournies")
	Call<ResponseTripId> getTrips(@Body RequestTripId requestTripId);
}
