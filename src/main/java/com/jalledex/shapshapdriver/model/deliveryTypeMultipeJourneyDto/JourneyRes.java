/*
 * Holds one journey record decoded from JSON by Gson, with nested sender, payment and
 * receiver-list objects, and lets the rest of the app read or overwrite each value through a
 * getter and setter pair. Each field's @SerializedName gives the exact JSON key it is bound to, so
 * renaming a Java field leaves parsing unchanged, but editing the annotation string breaks the
 * match. Gson ignores keys it cannot match, so the field silently stays at its default. Most
 * values arrive as String, and a few loosely typed keys are held as Object, so callers parse or
 * type-check them at the point of use.
 */
package com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets a whole journey be written to a Bundle or Intent extra or to an
 * ObjectOutputStream, but only if Sender, Payment and ReceiverList are Serializable too, or
 * writing throws NotSerializableException. With no serialVersionUID declared, the JVM derives one
 * from the class shape, so adding or removing a field makes older serialized copies fail to read
 * back.
 */
public class JourneyRes implements Serializable {
    @SerializedName("sender")
    @Expose
    private Sender sender;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("customer_contact")
    @Expose
    private String customerContact;
    /**
     * Gson's String adapter also accepts JSON numbers and booleans and keeps their text, so a
     * rating sent as 4.5 is stored as "4.5" and one sent as 4 is stored as "4".
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * Ids here are kept as text, so an id sent as the number 17 becomes "17". Comparing two ids
     * must use equals rather than ==.
     */
    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("industry_type")
    @Expose
    private String industryType;
    @SerializedName("merchant_id")
    @Expose
    private String merchantId;
    @SerializedName("notification_type")
    @Expose
    private String notificationType;
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("type_delivery_id")
    @Expose
    private String typeDeliveryId;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON token: a string stays a String, a
     * number becomes a Double (42 turns into 42.0), true/false becomes a Boolean, and null stays
     * null.
     */
    @SerializedName("order_number")
    @Expose
    private Object orderNumber;
    @SerializedName("vehicle_type_id")
    @Expose
    private String vehicleTypeId;
    @SerializedName("pickup_address")
    @Expose
    private String pickupAddress;
    @SerializedName("drop_off_address")
    @Expose
    private String dropOffAddress;
    /**
     * Coordinates are kept as text and must be converted before use; Double.parseDouble throws
     * NullPointerException on null and NumberFormatException on empty or non-numeric text.
     */
    @SerializedName("drop_off_lat")
    @Expose
    private String dropOffLat;
    @SerializedName("drop_off_lon")
    @Expose
    private String dropOffLon;
    @SerializedName("pickup_lat")
    @Expose
    private String pickupLat;
    @SerializedName("pickup_lon")
    @Expose
    private String pickupLon;
    @SerializedName("journey_status")
    @Expose
    private String journeyStatus;
    /**
     * As with the other Object fields, a JSON object here is decoded into a Map and a JSON array
     * into a List, not into a dedicated class.
     */
    @SerializedName("cancel_reason")
    @Expose
    private Object cancelReason;
    @SerializedName("cancellation_reason_id")
    @Expose
    private String cancellationReasonId;
    @SerializedName("estimated_fare")
    @Expose
    private String estimatedFare;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("instructions")
    @Expose
    private String instructions;
    @SerializedName("reference_number")
    @Expose
    private String referenceNumber;
    @SerializedName("pickup_pin")
    @Expose
    private String pickupPin;
    /**
     * Flag values such as this one are strings, so tests must compare text. A flag sent as the
     * number 1 is stored as "1", but one sent as 1.0 is stored as "1.0", and the two do not
     * compare equal.
     */
    @SerializedName("isVerifiedPickupPin")
    @Expose
    private String isVerifiedPickupPin;
    @SerializedName("drop_off_pin")
    @Expose
    private String dropOffPin;
    @SerializedName("isVerifiedDropoffPin")
    @Expose
    private String isVerifiedDropoffPin;
    @SerializedName("pickupFrom")
    @Expose
    private String pickupFrom;
    @SerializedName("paymentFrom")
    @Expose
    private String paymentFrom;
    @SerializedName("requested_jalledex_id")
    @Expose
    private String requestedJalledexId;
    @SerializedName("sender_jalledex_id")
    @Expose
    private String senderJalledexId;
    @SerializedName("receiver_jalledex_id")
    @Expose
    private String receiverJalledexId;
    /**
     * Start and end times are Object rather than String, so a timestamp sent as text arrives as a
     * String and one sent as epoch digits arrives as a Double, and readers need an instanceof
     * check before casting.
     */
    @SerializedName("start_time")
    @Expose
    private Object startTime;
    @SerializedName("end_time")
    @Expose
    private Object endTime;
    /**
     * Insurance, invoice, toll and similar switches below follow the same text-flag rule: the
     * stored value is whatever text the JSON carried, with no conversion to boolean.
     */
    @SerializedName("isInsured")
    @Expose
    private String isInsured;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("estimated_distance")
    @Expose
    private String estimatedDistance;
    @SerializedName("return_distance")
    @Expose
    private String returnDistance;
    @SerializedName("estimated_pickup_time")
    @Expose
    private String estimatedPickupTime;
    @SerializedName("parcel_estimated_value")
    @Expose
    private String parcelEstimatedValue;
    @SerializedName("pickup_estimated_time")
    @Expose
    private String pickupEstimatedTime;
    /**
     * Route data is untyped; a JSON object becomes a Map keyed by String and a JSON array becomes
     * a List, each holding values decoded by the same rules as the other Object fields.
     */
    @SerializedName("route")
    @Expose
    private Object route;
    @SerializedName("jou_uuid")
    @Expose
    private String jouUuid;
    @SerializedName("insurance_cost")
    @Expose
    private String insuranceCost;
    @SerializedName("pickup_time")
    @Expose
    private String pickupTime;
    @SerializedName("request_from")
    @Expose
    private String requestFrom;
    @SerializedName("isInvoice")
    @Expose
    private String isInvoice;
    @SerializedName("isTollTax")
    @Expose
    private String isTollTax;
    @SerializedName("isIntercity")
    @Expose
    private String isIntercity;
    @SerializedName("vehicle_percentage")
    @Expose
    private String vehiclePercentage;
    @SerializedName("collection_point_id")
    @Expose
    private String collectionPointId;
    @SerializedName("isDropOnCollectionPoint")
    @Expose
    private String isDropOnCollectionPoint;
    @SerializedName("isTripTransfered")
    @Expose
    private String isTripTransfered;
    @SerializedName("isReturnOrder")
    @Expose
    private String isReturnOrder;
    /**
     * Despite holding a count, this is a String, so arithmetic needs Integer.parseInt first, which
     * throws NumberFormatException on null-free but non-integer text such as "2.0".
     */
    @SerializedName("retrycount")
    @Expose
    private String retrycount;
    @SerializedName("retryRequestFrom")
    @Expose
    private String retryRequestFrom;
    @SerializedName("isRefundAmountToUser")
    @Expose
    private String isRefundAmountToUser;
    /**
     * Decoded by the same Object rules as start_time, so its Java type depends on how the JSON
     * encodes the value.
     */
    @SerializedName("last_request_time")
    @Expose
    private Object lastRequestTime;
    @SerializedName("journeyCompletedBy")
    @Expose
    private String journeyCompletedBy;
    @SerializedName("cancel_point_lat")
    @Expose
    private String cancelPointLat;
    @SerializedName("cancel_point_lon")
    @Expose
    private String cancelPointLon;
    @SerializedName("isActiveJourney")
    @Expose
    private String isActiveJourney;
    /**
     * Creation and update times stay as raw text; no date parsing happens in this class, so any
     * formatting or time-zone handling is the caller's job.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Object-typed, so when the key is present but set to null or missing entirely, the getter
     * returns null.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    /**
     * The explicit null initializer matches the default. When the key is missing the list stays
     * null, while an empty JSON array yields an empty ArrayList, so callers must handle both
     * before iterating.
     */
    @SerializedName("receiverList")
    @Expose
    private ArrayList<ReceiverList> receiverList = null;
    /**
     * Decoded as a nested Payment object. It is null when the key is absent or JSON null.
     */
    @SerializedName("payment")
    @Expose
    private Payment payment;
    @SerializedName("delivery_type_name")
    @Expose
    private String deliveryTypeName;
    @SerializedName("transfer_id")
    @Expose
    private String transferId;
    @SerializedName("journey_state")
    @Expose
    private String journeyState;
    /**
     * The only primitive field. A missing key or an explicit JSON null leaves it at 0, because
     * Gson skips assigning null to a primitive. A numeric string such as "5" is accepted, but
     * non-numeric text makes the whole parse fail with JsonSyntaxException.
     */
    @SerializedName("taskJuice")
    @Expose
    private int taskJuice;

    /**
     * Returns 0 both when the server sent 0 and when it sent nothing, so the two cases cannot be
     * told apart here.
     */
    public int getTaskJuice() {
        return taskJuice;
    }

    public void setTaskJuice(int taskJuice) {
        this.taskJuice = taskJuice;
    }

    /**
     * Returns the raw text from the journey_state key. No mapping to a fixed set of states is done
     * in this class.
     */
    public String getJourneyState() {
        return journeyState;
    }

    public void setJourneyState(String journeyState) {
        this.journeyState = journeyState;
    }

    /**
     * May return null when the response carried no sender object, so chained calls on the result
     * need a null check.
     */
    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerContact() {
        return customerContact;
    }

    public void setCustomerContact(String customerContact) {
        this.customerContact = customerContact;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTypeDeliveryId() {
        return typeDeliveryId;
    }

    public void setTypeDeliveryId(String typeDeliveryId) {
        this.typeDeliveryId = typeDeliveryId;
    }

    /**
     * Returns whatever Gson built for order_number. A caller wanting text should check instanceof
     * String, and a Double result must be narrowed explicitly, as in ((Double) v).longValue().
     */
    public Object getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Object orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getDropOffAddress() {
        return dropOffAddress;
    }

    public void setDropOffAddress(String dropOffAddress) {
        this.dropOffAddress = dropOffAddress;
    }

    /**
     * Returns unparsed text. Pair it with getDropOffLon and convert both before building a map
     * position.
     */
    public String getDropOffLat() {
        return dropOffLat;
    }

    public void setDropOffLat(String dropOffLat) {
        this.dropOffLat = dropOffLat;
    }

    public String getDropOffLon() {
        return dropOffLon;
    }

    public void setDropOffLon(String dropOffLon) {
        this.dropOffLon = dropOffLon;
    }

    public String getPickupLat() {
        return pickupLat;
    }

    public void setPickupLat(String pickupLat) {
        this.pickupLat = pickupLat;
    }

    public String getPickupLon() {
        return pickupLon;
    }

    public void setPickupLon(String pickupLon) {
        this.pickupLon = pickupLon;
    }

    public String getJourneyStatus() {
        return journeyStatus;
    }

    public void setJourneyStatus(String journeyStatus) {
        this.journeyStatus = journeyStatus;
    }

    /**
     * The result may be a String, a Map, a List, a Double, a Boolean or null, depending on the
     * JSON shape of cancel_reason.
     */
    public Object getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(Object cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCancellationReasonId() {
        return cancellationReasonId;
    }

    public void setCancellationReasonId(String cancellationReasonId) {
        this.cancellationReasonId = cancellationReasonId;
    }

    public String getEstimatedFare() {
        return estimatedFare;
    }

    public void setEstimatedFare(String estimatedFare) {
        this.estimatedFare = estimatedFare;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getPickupPin() {
        return pickupPin;
    }

    public void setPickupPin(String pickupPin) {
        this.pickupPin = pickupPin;
    }

    /**
     * Returns the flag exactly as received, for example "1" or "true". Callers decide which texts
     * count as verified.
     */
    public String getIsVerifiedPickupPin() {
        return isVerifiedPickupPin;
    }

    public void setIsVerifiedPickupPin(String isVerifiedPickupPin) {
        this.isVerifiedPickupPin = isVerifiedPickupPin;
    }

    public String getDropOffPin() {
        return dropOffPin;
    }

    public void setDropOffPin(String dropOffPin) {
        this.dropOffPin = dropOffPin;
    }

    public String getIsVerifiedDropoffPin() {
        return isVerifiedDropoffPin;
    }

    public void setIsVerifiedDropoffPin(String isVerifiedDropoffPin) {
        this.isVerifiedDropoffPin = isVerifiedDropoffPin;
    }

    public String getPickupFrom() {
        return pickupFrom;
    }

    public void setPickupFrom(String pickupFrom) {
        this.pickupFrom = pickupFrom;
    }

    public String getPaymentFrom() {
        return paymentFrom;
    }

    public void setPaymentFrom(String paymentFrom) {
        this.paymentFrom = paymentFrom;
    }

    public String getRequestedJalledexId() {
        return requestedJalledexId;
    }

    public void setRequestedJalledexId(String requestedJalledexId) {
        this.requestedJalledexId = requestedJalledexId;
    }

    public String getSenderJalledexId() {
        return senderJalledexId;
    }

    public void setSenderJalledexId(String senderJalledexId) {
        this.senderJalledexId = senderJalledexId;
    }

    public String getReceiverJalledexId() {
        return receiverJalledexId;
    }

    public void setReceiverJalledexId(String receiverJalledexId) {
        this.receiverJalledexId = receiverJalledexId;
    }

    /**
     * The result's runtime type follows the JSON token, so a cast to String without an instanceof
     * check can throw ClassCastException when the server sends a number.
     */
    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public String getIsInsured() {
        return isInsured;
    }

    public void setIsInsured(String isInsured) {
        this.isInsured = isInsured;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEstimatedDistance() {
        return estimatedDistance;
    }

    public void setEstimatedDistance(String estimatedDistance) {
        this.estimatedDistance = estimatedDistance;
    }

    public String getReturnDistance() {
        return returnDistance;
    }

    public void setReturnDistance(String returnDistance) {
        this.returnDistance = returnDistance;
    }

    public String getEstimatedPickupTime() {
        return estimatedPickupTime;
    }

    public void setEstimatedPickupTime(String estimatedPickupTime) {
        this.estimatedPickupTime = estimatedPickupTime;
    }

    public String getParcelEstimatedValue() {
        return parcelEstimatedValue;
    }

    public void setParcelEstimatedValue(String parcelEstimatedValue) {
        this.parcelEstimatedValue = parcelEstimatedValue;
    }

    public String getPickupEstimatedTime() {
        return pickupEstimatedTime;
    }

    public void setPickupEstimatedTime(String pickupEstimatedTime) {
        this.pickupEstimatedTime = pickupEstimatedTime;
    }

    /**
     * Returns the untyped route structure. Navigating it requires casting nested values to Map or
     * List step by step.
     */
    public Object getRoute() {
        return route;
    }

    public void setRoute(Object route) {
        this.route = route;
    }

    public String getJouUuid() {
        return jouUuid;
    }

    public void setJouUuid(String jouUuid) {
        this.jouUuid = jouUuid;
    }

    public String getInsuranceCost() {
        return insuranceCost;
    }

    public void setInsuranceCost(String insuranceCost) {
        this.insuranceCost = insuranceCost;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getIsTollTax() {
        return isTollTax;
    }

    public void setIsTollTax(String isTollTax) {
        this.isTollTax = isTollTax;
    }

    public String getIsIntercity() {
        return isIntercity;
    }

    public void setIsIntercity(String isIntercity) {
        this.isIntercity = isIntercity;
    }

    public String getVehiclePercentage() {
        return vehiclePercentage;
    }

    public void setVehiclePercentage(String vehiclePercentage) {
        this.vehiclePercentage = vehiclePercentage;
    }

    public String getCollectionPointId() {
        return collectionPointId;
    }

    public void setCollectionPointId(String collectionPointId) {
        this.collectionPointId = collectionPointId;
    }

    public String getIsDropOnCollectionPoint() {
        return isDropOnCollectionPoint;
    }

    public void setIsDropOnCollectionPoint(String isDropOnCollectionPoint) {
        this.isDropOnCollectionPoint = isDropOnCollectionPoint;
    }

    public String getIsTripTransfered() {
        return isTripTransfered;
    }

    public void setIsTripTransfered(String isTripTransfered) {
        this.isTripTransfered = isTripTransfered;
    }

    public String getIsReturnOrder() {
        return isReturnOrder;
    }

    public void setIsReturnOrder(String isReturnOrder) {
        this.isReturnOrder = isReturnOrder;
    }

    /**
     * Returns text, so comparing against a limit means parsing it first; null is returned when
     * retrycount was not sent.
     */
    public String getRetrycount() {
        return retrycount;
    }

    public void setRetrycount(String retrycount) {
        this.retrycount = retrycount;
    }

    public String getRetryRequestFrom() {
        return retryRequestFrom;
    }

    public void setRetryRequestFrom(String retryRequestFrom) {
        this.retryRequestFrom = retryRequestFrom;
    }

    public String getIsRefundAmountToUser() {
        return isRefundAmountToUser;
    }

    public void setIsRefundAmountToUser(String isRefundAmountToUser) {
        this.isRefundAmountToUser = isRefundAmountToUser;
    }

    public Object getLastRequestTime() {
        return lastRequestTime;
    }

    public void setLastRequestTime(Object lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    public String getJourneyCompletedBy() {
        return journeyCompletedBy;
    }

    public void setJourneyCompletedBy(String journeyCompletedBy) {
        this.journeyCompletedBy = journeyCompletedBy;
    }

    public String getCancelPointLat() {
        return cancelPointLat;
    }

    public void setCancelPointLat(String cancelPointLat) {
        this.cancelPointLat = cancelPointLat;
    }

    public String getCancelPointLon() {
        return cancelPointLon;
    }

    public void setCancelPointLon(String cancelPointLon) {
        this.cancelPointLon = cancelPointLon;
    }

    public String getIsActiveJourney() {
        return isActiveJourney;
    }

    public void setIsActiveJourney(String isActiveJourney) {
        this.isActiveJourney = isActiveJourney;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing receivers through
     * the result changes this object's state.
     */
    public ArrayList<ReceiverList> getReceiverList() {
        return receiverList;
    }

    /**
     * Stores the given reference directly, so later changes to the caller's list show up here.
     * Passing null restores the no-receivers state that callers must already handle.
     */
    public void setReceiverList(ArrayList<ReceiverList> receiverList) {
        this.receiverList = receiverList;
    }

    /**
     * May return null when the response had no payment object.
     */
    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    /**
     * Replaces the delivery type label; no check ties it to typeDeliveryId, so the two can drift
     * apart if only one is set.
     */
    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    /**
     * Returns the transfer_id text, or null when the key was absent from the JSON.
     */
    public String getTransferId() {
        return transferId;
    }

    /**
     * Sets only transferId. The isTripTransfered flag is a separate field and is not updated here.
     */
    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }
}
